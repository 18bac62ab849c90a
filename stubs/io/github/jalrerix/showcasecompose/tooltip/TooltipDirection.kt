// Stand-in for the showcase-compose tooltip library (renamed package, not served): the side of the anchor the
// bubble sits on; the arrow points out of the opposite edge (see TooltipBubbleShape).
package io.github.jalrerix.showcasecompose.tooltip

enum class TooltipDirection { Top, Bottom, Start, End }
