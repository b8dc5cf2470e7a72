package RalriTia;

//
// The text being built, such as SVG markup
//
class TextBuilder
{
    // The text so far
    private StringBuilder text = new StringBuilder();

    //
    // Append to the text
    //
    TextBuilder append(Object s)
    {
        text.append(s);
        return this;
    }

    //
    // Get the text
    //
    public String toString()
    {
        return text.toString();
    }
}
