package RalriTia;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

//
// Internal font face based on java.awt.Font
//
class FontFace extends FontBase
{
    // Encoded text used by this class
    private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")), decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")), decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")), decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars(""))};

    // Cached fonts
    private static Hashtable fontCache;

    // Fonts created from files, or the time of a failed attempt to load a file
    private static Hashtable fileCache;

    // The search path for font files
    private static Vector searchPaths;

    // The class used to locate font resources, loaded lazily
    static Class resourceClass;
 
    // The cache for glyphs
    private Hashtable glyphCache;

    // The java.awt.Font for this font
    private Font font;

    // The java.awt.FontMetrics for this font
    private FontMetrics fontMetrics;

    // Whether anti-alias should be used for this face
    private boolean antiAlias;

    // The java.awt.FontMetrics.getMaxAscent().
    private int maxAscent;

    // The line height computed from the maximum ascent and descent.
    private int maxLineHeight;

    //
    // Constructor for the class
    //
    private FontFace(Font font)
    {
        // Create the glyph cache
        glyphCache = new Hashtable();

        // The java.awt.Font to be wrapped
        this.font = font;

        // The java.awt.FontMetrics for this font
        BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY);
        fontMetrics = img.createGraphics().getFontMetrics(font);

        // The ascent and descent of the font
        ascent = fontMetrics.getAscent();
        descent = fontMetrics.getDescent();

        // The height of the font
        height = fontMetrics.getHeight();

        // The up and down range
        maxAscent = fontMetrics.getMaxAscent();
        maxLineHeight = Math.max(fontMetrics.getMaxDescent() + maxAscent, Math.abs(maxAscent - ascent) + height);

        // Enable anti-alias for large or bold fonts. We allow font with size 15 or larger to use
        // anti-alias, or bold font with size 8 (or 10, depending on the configuration) or larger.
        int fontPointSize = (int)Math.round(font.getSize() * 72 / 96.0);
        antiAlias = (fontPointSize >= 15) || (font.isBold() && fontPointSize >= (FontConfig.higherAntiAliasSize ? 10 : 8));

        // Some faces also use anti-alias at these sizes, depending on the face name.
        if (!antiAlias && (fontPointSize >= (FontConfig.higherAntiAliasSize ? 10 : 8))) {
            String faceName = font.getFontName().toLowerCase() + " ";
            antiAlias = (faceName.indexOf(STRINGS[3])!= -1) || (faceName.indexOf(STRINGS[4])!= -1) ||
                (faceName.indexOf(STRINGS[1])!= -1) || (faceName.indexOf(STRINGS[0])!= -1) || (faceName.indexOf(STRINGS[2])!= -1);
        }
    }

    //
    // Font search paths
    //
    static
    {
        searchPaths = new Vector();
        searchPaths.add(null); // null for searching with filename directly

        // Get the font path from a system property
        String fontpath = null;
        String propertyName = decode(toChars(""));
        try
        {
            fontpath = System.getProperty(propertyName);
        }
        catch (Exception e)
        {
            // Ignore if the property cannot be read.
        }

        if (fontpath != null)
        {
            StringTokenizer st = new StringTokenizer(fontpath, System.getProperty(STRINGS[37]));
            while (st.hasMoreTokens())
            {
                try
                {
                    File fontDir = new File(st.nextToken(), STRINGS[38]);
                    if (fontDir.isDirectory()) searchPaths.add(fontDir);
                }
                catch (Exception e)
                {
                    // Ignore directories that cannot be accessed
                }
            }
        }

        // Create the font cache
        fontCache = new Hashtable();
        fileCache = new Hashtable();
    }

    //
    // Returns the total size of the glyph data in the cached fonts
    //
    static synchronized int getCachedDataSize()
    {
        int totalSize = 0;
        Enumeration faceEnum = fontCache.elements();
        while (faceEnum.hasMoreElements())
        {
            FontFace face = (FontFace)faceEnum.nextElement();
            Enumeration glyphEnum = face.glyphCache.elements();
            while (glyphEnum.hasMoreElements())
            {
                Glyph glyph =(Glyph)glyphEnum.nextElement();
                if (glyph.advanceWidths != null) totalSize += glyph.advanceWidths.length;
            }
        }

        return totalSize;
    }

    //
    // Returns the number of entries in the font cache and the file cache
    //
    static synchronized int getCacheCount()
    {
        return fontCache.size() + fileCache.size();
    }

    //
    // Create a FontSpec from the font name and style, mapping some font names to other
    // names and styles.
    //
    private static FontSpec parseFontSpec(String fileSpec, int fontStyle, StringBuffer msg)
    {
        FontSpec fontSpec = new FontSpec(fileSpec, 0, fontStyle);

        // Map some font names to other names and styles
        String fontNameLC = fontSpec.name.toLowerCase();
        if (fontNameLC.equals(STRINGS[14])) fontSpec.setAlias(STRINGS[17], Font.PLAIN);
        else if (fontNameLC.equals(STRINGS[20])) fontSpec.setAlias(STRINGS[17], Font.BOLD);
        else if (fontNameLC.equals(STRINGS[19])) fontSpec.setAlias(STRINGS[17], Font.ITALIC);
        else if (fontNameLC.equals(STRINGS[5])) fontSpec.setAlias(STRINGS[17], Font.BOLD | Font.ITALIC);

        else if (fontNameLC.equals(STRINGS[16])) fontSpec.setAlias(STRINGS[12], Font.BOLD | Font.ITALIC);
        else if (fontNameLC.equals(STRINGS[9])) fontSpec.setAlias(STRINGS[12], Font.BOLD);
        else if (fontNameLC.equals(STRINGS[7])) fontSpec.setAlias(STRINGS[12], Font.ITALIC);
        else if (fontNameLC.equals(STRINGS[10])) fontSpec.setAlias(STRINGS[12], Font.PLAIN);

        else if (fontNameLC.equals(STRINGS[15])) fontSpec.setAlias(STRINGS[21], Font.BOLD | Font.ITALIC);
        else if (fontNameLC.equals(STRINGS[13])) fontSpec.setAlias(STRINGS[21], Font.BOLD);
        else if (fontNameLC.equals(STRINGS[6])) fontSpec.setAlias(STRINGS[21], Font.ITALIC);
        else if (fontNameLC.equals(STRINGS[8])) fontSpec.setAlias(STRINGS[21], Font.PLAIN);

        // Debug message
        if (msg != null) if (fileSpec != fontSpec.name)
            msg.append(STRINGS[18] + fileSpec + STRINGS[11] + fontSpec.toString() + "");

        return fontSpec;
    }

    //
    // Load the font with the given name and size. If msg is not null, debug messages are
    // appended to it.
    //
    static synchronized FontBase loadFont(String fontSpec, double fontSizeInPoints, StringBuffer msg)
    {
        // The FontSpec object describing the font.
        FontSpec fontSpecObj = (FontConfig.aliasFirst) ? parseFontSpec(fontSpec, Font.PLAIN, msg) : new
            FontSpec(fontSpec, 0, Font.PLAIN);

        // Convert the font size from points to pixels
        int fontSizeInPixels = (int)Math.round(fontSizeInPoints * 96.0 / 72.0);

        // The key for indexing the font
        String faceKey = fontSpecObj.name + "" + fontSpecObj.style + "" + fontSizeInPixels;

        // For non-debug mode, if font already exists in cache.
        if (msg == null)
        {
            FontBase font = (FontBase)fontCache.get(faceKey);
            if (font != null) return font;
        }

        // Decide from the file name whether to load the font from a file.
        boolean loadFromFile = !(FontConfig.noFontFiles) &&
            ((fontSpecObj.name.regionMatches(true, fontSpecObj.name.length() - 4, STRINGS[36], 0, 4)) ||
            (fontSpecObj.name.regionMatches(true, fontSpecObj.name.length() - 4, STRINGS[35], 0, 4)));

        // Reuse the result of an earlier attempt for this file. A loaded font is re-styled and
        // resized, while a failed attempt is only retried after 30 milliseconds.
        if (loadFromFile && (msg == null))
        {
            Object fileEntry = fileCache.get(fontSpecObj.name);
            if (fileEntry != null)
            {
                if (fileEntry instanceof Font)
                {
                    // We have created the font previously. Just re-style and resize it.
                    FontFace newFace = new FontFace(((Font)fileEntry).deriveFont(fontSpecObj.style, fontSizeInPixels));
                    fontCache.put(faceKey, newFace);
                    return newFace;
                }
                else
                {
                     long t = System.currentTimeMillis() - ((Long)fileEntry).longValue();
                     loadFromFile = (Math.abs(t) > 30);
                }
            }
        }

        if (loadFromFile)
        {
            if (msg != null) msg.append(STRINGS[18] + fontSpecObj.name + STRINGS[33]);

            // Create the stream to access the font file. We try the class loader resources first,
            // then the search paths.
            InputStream inStream = null;
            FileInputStream fileStream = null;

            // Load the class used to locate resources lazily
            Class myClass = resourceClass;
            if (myClass == null)
            {
                try { myClass = Class.forName(STRINGS[26]); } 
                catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
                resourceClass = myClass;
            }

            inStream = myClass.getClassLoader().getResourceAsStream(fontSpecObj.name);
            if ((inStream != null) && (msg != null)) msg.append(STRINGS[27] + fontSpecObj.name + "");

            // Try again with a prefix added to the resource name.
            if (inStream == null)
            {
                inStream = myClass.getClassLoader().getResourceAsStream(STRINGS[34] + fontSpecObj.name);
                if ((inStream != null) && (msg != null)) msg.append(STRINGS[23] + fontSpecObj.name + "");
            }

            if (inStream == null)
            {
                if (msg != null) msg.append(STRINGS[28] + fontSpecObj.name + STRINGS[29] + fontSpecObj.name + "");
                for (int i = 0; i < searchPaths.size(); i++)
                {
                    try
                    {
                        File f = (File)searchPaths.elementAt(i);
                        f = (f == null) ? new File(fontSpecObj.name) : new File(f, fontSpecObj.name);
                        fileStream = new FileInputStream(f);
                        inStream = new BufferedInputStream(fileStream);
                        if (msg != null) msg.append(STRINGS[30] + f.getAbsolutePath() + "");
                        break;
                    }
                    catch (Exception e)
                    {
                        if (msg != null) msg.append("\n" + e.toString());
                        // Ignore and try the next path.
                    }
                }
            }

            // It means that we are unable to find the file to load the font. This value is remembered
            // to avoid repetitive unsuccessful attempts to find it again.
            if (inStream == null)
            {
                if (msg != null) msg.append(STRINGS[25] + fontSpecObj.name + STRINGS[31]);
                fileCache.put(fontSpecObj.name, new Long(System.currentTimeMillis()));
            }
            else
            {
                try
                {
                    Font fileFont = Font.createFont(Font.TRUETYPE_FONT, inStream);
                    FontFace newFace = new FontFace(fileFont.deriveFont(fontSpecObj.style, fontSizeInPixels));

                    if (msg != null) msg.append(STRINGS[18] + fontSpecObj.name + STRINGS[24] + newFace.font.toString() + "");

                    // For non-debug mode, keep the created font so it can be derived again in the future,
                    // and remember the font in the fontCache.
                    if (msg == null)
                    {
                        fileCache.put(fontSpecObj.name, fileFont);
                        fontCache.put(faceKey, newFace);
                    }

                    // Close the stream. We cannot reuse the stream in future operations.
                    try
                    {
                        inStream.close();
                        if (fileStream != null) fileStream.close();
                    }
                    catch (IOException e) { /* ignore */ }
                    return newFace;
                }
                catch (Exception e)
                {
                    // The font cannot be created from the file. Remember the failure.
                    if (msg != null) msg.append(STRINGS[22] + e.toString() + STRINGS[32]);
                    fileCache.put(fontSpecObj.name, new Long(System.currentTimeMillis()));

                    // Close the stream. We cannot reuse the stream in future operations.
                    try
                    {
                        inStream.close();
                        if (fileStream != null) fileStream.close();
                    }
                    catch (IOException e1) { /* ignore */ }
                }
            }
        }

        // Map the font name if it has not been done yet.
        if (!FontConfig.aliasFirst) fontSpecObj = parseFontSpec(fontSpecObj.name, fontSpecObj.style, msg);

        // Create the font using java.awt.Font
        faceKey = fontSpecObj.name + "" + fontSpecObj.style + "" + fontSizeInPixels;
        if (msg == null)
        {
            FontBase font = (FontBase)fontCache.get(faceKey);
            if (font != null) return font;
        }

        FontFace newFace = new FontFace(new Font(fontSpecObj.name, fontSpecObj.style, fontSizeInPixels));
        if (msg != null) msg.append(STRINGS[18] + fontSpecObj.name + STRINGS[24] + newFace.font.toString() + "");
        if (msg != null) return newFace;
        fontCache.put(faceKey, newFace);
        return newFace;
    }

    //
    // Get the family of the font
    //
    String getFamily()
    {
        return font.getFamily();
    }

    //
    // Get whether the font is italic
    //
    boolean isItalic()
    {
        return font.isItalic();
    }

    //
    // Get whether the font is bold
    //
    boolean isBold()
    {
        return font.isBold();
    }

    //
    // Get the size of the font in pixels
    //
    int getSize()
    {
        return font.getSize();
    }

    //
    // Get a glyph of the font for a character
    //
    synchronized Glyph getGlyph(char charCode, int antiAliasDrawing)
    {
        // Whether anti-alias should be used for drawing this character
        boolean aa;
        switch (antiAliasDrawing)
        {
        case 1:
            aa = true;
            break;

        case 0:
            aa = false;
            break;

        default:
            aa = antiAlias;
            break;
        }

        // Look up the cache
        Integer key = new Integer((aa ? 0x80000000 : 0) | (charCode & 0xffff));
        Glyph glyph = (Glyph)glyphCache.get(key);
        if (glyph != null) return glyph;

        // Check if the font can display this character
        try
        {
            // Character 0 always gets a glyph.
            if (font.canDisplay(charCode) || (charCode == 0))
            {
                GlyphImpl g = new GlyphImpl(this, font.createGlyphVector(new FontRenderContext(null,
                    aa, false), new char[]{charCode}), fontMetrics.charWidth(charCode), height, maxAscent,
                    maxLineHeight, charCode);

                glyphCache.put(key, g);
                return g;
            }
        }
        catch (Error err)
        {
            // The font cannot be used. Remove it from the fontCache, so it will be recreated for later use.
            Collection c = fontCache.values();
            while (c.remove(this));
        }

        return null;
    }

    //
    // Convert encoded text to characters, masking single characters
    //
    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length == 1) chars[0] ^= 0x4c;
        return chars;
    }

    //
    // Decode characters into a string
    //
    private static String decode(char[] chars)
    {
        int i = 0;
        while (i < chars.length)
        {
            int mask;
            switch (i % 5)
            {
            case 0:
                mask = 31;
                break;
            case 1:
                mask = 32;
                break;
            case 2:
                mask = 116;
                break;
            case 3:
                mask = 24;
                break;
            default:
                mask = 76;
                break;
            }
            chars[i] = (char)(chars[i] ^ mask);
            i++;
        }
        return new String(chars).intern();
    }
}
