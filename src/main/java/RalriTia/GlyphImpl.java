package RalriTia;

import java.awt.font.GlyphVector;

//
// A glyph created from a java.awt.font.GlyphVector
//
class GlyphImpl extends Glyph
{
    //
    // Constructor - keep the advance width of each glyph, rounded to whole pixels
    //
    GlyphImpl(FontFace face, GlyphVector glyphs, int charWidth, int height, int maxAscent, int maxLineHeight,
        char charCode)
    {
        advanceWidths = new int[glyphs.getNumGlyphs()];
        for (int i = 0; i < advanceWidths.length; i++)
            advanceWidths[i] = Math.round(glyphs.getGlyphMetrics(i).getAdvance());
    }
}
