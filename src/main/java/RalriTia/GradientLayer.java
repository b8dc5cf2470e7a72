package RalriTia;

//
// The internal representation for a gradient fill layer.
//
class GradientLayer extends LayerBase
{
    // The value passed to the canvas when writing the layer
    private int thickness;

    // Encoded text used by this class
    private static final String[] STRINGS = {decode(""), decode("")};

    //
    // Constructor - set up the gradient layer.
    //
    GradientLayer(Canvas c, int filter[], int numFilter, double x0, double y0, double x1, double y1, boolean linear)
    {
        thickness = numFilter;

        // Only add the gradient if the filter is not empty
        if (ArrayUtil.count(filter) > 0) c.addDefinition(buildGradient(getId(), x0, y0, x1, y1,
            filter, linear));
    }

    //
    // Build the gradient definition
    //
    static String buildGradient(long layerId, double x0, double y0, double x1, double y1, int filter[], boolean linear)
    {
        // Build the gradient
        TextBuilder gradientDef = new TextBuilder();
        SvgWriter.beginGradient(gradientDef, layerId, x0, y0, x1, y1, linear);
        addColorStops(gradientDef, filter);
        SvgWriter.endGradient(gradientDef, linear);

        return gradientDef.toString();
    }

    //
    // Add color stops
    //
    static void addColorStops(TextBuilder gradientDef, int filter[])
    {
        for (int i = 0; i < filter.length; i += 2)
        {
            int p = filter[i + 1];
            if (p == 1024)
            {
                // Use a width 0.001 sharp transition to represent a fully transparent region.
                if (i > 1)
                {
                    // Sharp transition before transparent region
                    if (filter[i - 1] > 1024) addColorStop(gradientDef, filter[i] / 2.56, 1.001);
                    if (filter[i - 1] < 1024) addColorStop(gradientDef, filter[i] / 2.56, 0.999);
                }

                if (i + 3 < filter.length)
                {
                    // Sharp transition after transparent region
                    if (filter[i + 3] > 1024) addColorStop(gradientDef, filter[i] / 2.56 + 0.001, 1.001);
                    if (filter[i + 3] < 1024) addColorStop(gradientDef, filter[i] / 2.56 + 0.001, 0.999);
                }
            }
            else addColorStop(gradientDef, filter[i] / 2.56, p / 1024.0);
        }
    }

    //
    // Add a color stop
    //
    private static void addColorStop(TextBuilder gradientDef, double pos, double transparency)
    {
        // If transparency <= 1, we use black with the transparency. If > 1, we use white with
        // an alpha derived from the transparency.
        SvgWriter.addStop(gradientDef, pos,
            (transparency > 1) ? 0xffffff : 0, (transparency >= 1) ?
            (1 - 1 / transparency) : (1 - transparency));
    }

    //
    // Draw the gradient
    //
    void drawGradient(Canvas c, TextBuilder content, long gradientLayerId, String pattern)
    {
        c.writeLayer(content, gradientLayerId, thickness, pattern, 0);

        // Display the gradient layer
        drawContent(c, content, gradientLayerId, pattern, STRINGS[0], STRINGS[1]);
    }

    //
    // Decode encoded text
    //
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length)
        {
            int mask;
            switch (i % 5)
            {
            case 0:
                mask = 27;
                break;
            case 1:
                mask = 126;
                break;
            case 2:
                mask = 85;
                break;
            case 3:
                mask = 107;
                break;
            default:
                mask = 21;
                break;
            }
            chars[i] = (char)(chars[i] ^ mask);
            i++;
        }
        return new String(chars).intern();
    }
}
