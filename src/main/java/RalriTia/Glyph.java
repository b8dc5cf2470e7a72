package RalriTia;

//
// A glyph of a font for a character
//
abstract class Glyph
{
    // The advance width in pixels of each glyph drawn for the character
    int[] advanceWidths;
}
