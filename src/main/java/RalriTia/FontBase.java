package RalriTia;

//
// The base class of fonts, as returned by FontFace.loadFont
//
abstract class FontBase
{
    // The ascent and descent of the font in pixels
    int ascent;
    int descent;

    // The line height of the font in pixels
    int height;

    //
    // Get the family of the font
    //
    abstract String getFamily();

    //
    // Get whether the font is italic
    //
    abstract boolean isItalic();

    //
    // Get whether the font is bold
    //
    abstract boolean isBold();

    //
    // Get the size of the font in pixels
    //
    abstract int getSize();

    //
    // Get a glyph of the font for a character
    //
    abstract Glyph getGlyph(char charCode, int antiAliasDrawing);
}
