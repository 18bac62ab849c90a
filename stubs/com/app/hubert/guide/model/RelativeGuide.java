// Stand-in for NewbieGuide (com.app.hubert.guide): a layout placed next to a highlight (the app
// passes none).
package com.app.hubert.guide.model;

public class RelativeGuide {
}
