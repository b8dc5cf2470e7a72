package RalriTia;

//
// Settings for loading fonts. All are off unless a caller sets them.
//
class FontConfig
{
    // Whether anti-alias starts at 10 points instead of 8 points
    static boolean higherAntiAliasSize;

    // Whether font names are mapped before trying to load a font file
    static boolean aliasFirst;

    // Whether fonts are never loaded from font files
    static boolean noFontFiles;
}
