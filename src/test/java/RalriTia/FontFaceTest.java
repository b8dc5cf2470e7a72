/*
 * Checks FontFace.loadFont and its faces against java.awt fonts: caching by name and size, traced
 * loads, metrics, glyph caching per anti-alias mode and the FontConfig switches. The caches and
 * flags are static, so tests that set a flag restore it in a finally block.
 */
package RalriTia;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import org.junit.jupiter.api.Test;

//
// The font jobs of FontFace. Each test uses its own point sizes, as the caches are shared.
//
class FontFaceTest
{
    @Test
    void loadFontCachesOneFacePerSize()
    {
        FontBase face = FontFace.loadFont("SansSerif", 10, null);
        // Expects a 10-point request to give a 13-pixel face, and the same name and size to return
        // the very same cached object.
        assertEquals(13, face.getSize());
        assertSame(face, FontFace.loadFont("SansSerif", 10, null));
        assertNotSame(face, FontFace.loadFont("SansSerif", 11, null));
    }

    @Test
    void debugLoadTracesAndLeavesCacheAlone()
    {
        int count = FontFace.getCacheCount();
        StringBuffer msg = new StringBuffer();
        // A non-null message buffer makes a traced load: it must return a fresh face, add no cache
        // entry and write the java.awt.Font it built, Serif plain at 16, into the buffer.
        FontBase face = FontFace.loadFont("Serif", 12, msg);
        assertNotSame(face, FontFace.loadFont("Serif", 12, new StringBuffer()));
        assertEquals(count, FontFace.getCacheCount());
        assertTrue(msg.toString().contains(new Font("Serif", Font.PLAIN, 16).toString()), msg.toString());
    }

    @Test
    void faceTellsItsFont()
    {
        FontBase face = FontFace.loadFont("Serif", 13, null);
        assertEquals("Serif", face.getFamily());
        assertFalse(face.isBold());
        assertFalse(face.isItalic());
        assertEquals(17, face.getSize());
        // The line height must be at least ascent plus descent.
        assertTrue(face.ascent > 0 && face.descent > 0 && face.height >= face.ascent + face.descent);
    }

    @Test
    void getGlyphCachesAndRefusesMissingCharacters()
    {
        FontBase face = FontFace.loadFont("SansSerif", 20, null);
        Glyph glyph = face.getGlyph('W', 0);
        assertTrue(glyph.advanceWidths[0] > 0);
        assertSame(glyph, face.getGlyph('W', 0));
        // Glyphs are cached per character and mode, so mode 1 gives another object than mode 0; a
        // character the font lacks gives null, while character 0 still gets a glyph.
        assertNotSame(glyph, face.getGlyph('W', 1));
        assertNull(face.getGlyph('\u4e00', 0));
        assertNotNull(face.getGlyph((char)0, 0));
    }

    @Test
    void faceChoosesAntiAliasBySize()
    {
        // Mode -1 chooses by size: at 7 points it must match mode 0, and at 9 points modes 1 and 2
        // share one glyph.
        assertSame(FontFace.loadFont("SansSerif", 7, null).getGlyph('a', 0),
            FontFace.loadFont("SansSerif", 7, null).getGlyph('a', -1));
        assertSame(FontFace.loadFont("SansSerif", 9, null).getGlyph('a', 1),
            FontFace.loadFont("SansSerif", 9, null).getGlyph('a', 2));
        // With the flag set, 9 points must resolve -1 to mode 0 and 15 points to mode 1.
        FontConfig.higherAntiAliasSize = true;
        try
        {
            FontBase face = FontFace.loadFont("Serif", 9, null);
            assertSame(face.getGlyph('a', 0), face.getGlyph('a', -1));
            face = FontFace.loadFont("Serif", 15, null);
            assertSame(face.getGlyph('a', 1), face.getGlyph('a', -1));
        }
        finally
        {
            FontConfig.higherAntiAliasSize = false;
        }
    }

    @Test
    void cacheFiguresGrow()
    {
        int count = FontFace.getCacheCount();
        FontBase face = FontFace.loadFont("Monospaced", 10, null);
        // A new name and size adds one cache entry, and a first glyph adds one to the cached data
        // size.
        assertEquals(count + 1, FontFace.getCacheCount());
        int size = FontFace.getCachedDataSize();
        face.getGlyph('x', 1);
        assertEquals(size + 1, FontFace.getCachedDataSize());
    }

    @Test
    void settingsStillLoadTheFont()
    {
        FontConfig.aliasFirst = true;
        FontConfig.noFontFiles = true;
        try
        {
            // Logical font names must still load with their family, also on a traced load.
            assertEquals("Monospaced", FontFace.loadFont("Monospaced", 16, null).getFamily());
            assertEquals("Dialog", FontFace.loadFont("Dialog", 16, new StringBuffer()).getFamily());
        }
        finally
        {
            FontConfig.aliasFirst = false;
            FontConfig.noFontFiles = false;
        }
    }
}
