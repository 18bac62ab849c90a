// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): settings of OrientationUtils (none are used by the app).
package com.shuyu.gsyvideoplayer.utils;

public class OrientationOption {
}
