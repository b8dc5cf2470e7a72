package RalriTia;

//
// The name and style of a font to be loaded
//
class FontSpec
{
    // The font name or font file name
    String name;

    // The java.awt.Font style
    int style;

    //
    // Constructor. The index selects a font of a collection file; only 0 is used.
    //
    FontSpec(String name, int index, int style)
    {
        this.name = name;
        this.style = style;
    }

    //
    // Replace the name and style by the ones the name maps to
    //
    void setAlias(String name, int style)
    {
        this.name = name;
        this.style = style;
    }

    //
    // The name and style, for debug messages
    //
    public String toString()
    {
        return name + " " + style;
    }
}
