package RalriTia;

//
// Writes SVG elements into a TextBuilder
//
class SvgWriter
{
    //
    // Begin a linear gradient from (x0, y0) to (x1, y1), or a radial gradient centred at (x0, y0)
    // reaching (x1, y1)
    //
    static void beginGradient(TextBuilder t, long id, double x0, double y0, double x1, double y1, boolean linear)
    {
        if (linear) t.append("<linearGradient id=\"g" + id + "\" gradientUnits=\"userSpaceOnUse\" x1=\"" + x0 +
            "\" y1=\"" + y0 + "\" x2=\"" + x1 + "\" y2=\"" + y1 + "\">");
        else t.append("<radialGradient id=\"g" + id + "\" gradientUnits=\"userSpaceOnUse\" cx=\"" + x0 +
            "\" cy=\"" + y0 + "\" r=\"" + Math.hypot(x1 - x0, y1 - y0) + "\">");
    }

    //
    // Add a stop at the position in percent, with the color as 0xrrggbb and the opacity
    //
    static void addStop(TextBuilder t, double pos, int color, double alpha)
    {
        t.append("<stop offset=\"" + pos + "%\" stop-color=\"" + toColor(color) + "\" stop-opacity=\"" + alpha + "\"/>");
    }

    //
    // End a gradient
    //
    static void endGradient(TextBuilder t, boolean linear)
    {
        t.append(linear ? "</linearGradient>" : "</radialGradient>");
    }

    //
    // The color 0xrrggbb as #rrggbb
    //
    static String toColor(int color)
    {
        return String.format("#%06x", color & 0xffffff);
    }
}
