package RalriTia;

//
// An SVG canvas
//
class Canvas
{
    // The size of the canvas in pixels
    private int width;
    private int height;

    // The definitions, such as gradients, in the order they were added
    private TextBuilder definitions = new TextBuilder();

    //
    // Constructor
    //
    Canvas(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    //
    // Add a definition
    //
    void addDefinition(String definition)
    {
        definitions.append(definition);
    }

    //
    // Write the outline of the layer with the given thickness and color 0xrrggbb
    //
    void writeLayer(TextBuilder content, long layerId, int thickness, String pattern, int color)
    {
        content.append("<path d=\"" + pattern + "\" fill=\"none\" stroke=\"" + SvgWriter.toColor(color) +
            "\" stroke-width=\"" + thickness + "\"/>");
    }

    //
    // Get the SVG document for the content
    //
    String toSvg(TextBuilder content)
    {
        return "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + width + "\" height=\"" + height +
            "\"><defs>" + definitions + "</defs>" + content + "</svg>";
    }
}
