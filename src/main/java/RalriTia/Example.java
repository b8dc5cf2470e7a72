package RalriTia;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

//
// Example: java -cp target/classes RalriTia.Example <font name> <point size> <text>
//
class Example
{
    public static void main(String[] args) throws IOException
    {
        // Load the font once with debug messages, then for use
        double points = Double.parseDouble(args[1]);
        StringBuffer msg = new StringBuffer();
        FontFace.loadFont(args[0], points, msg);
        System.out.println("trace: " + msg);
        FontBase font = FontFace.loadFont(args[0], points, null);
        System.out.println("family " + font.getFamily() + ", bold " + font.isBold() + ", italic " + font.isItalic() +
            ", size " + font.getSize() + " px, ascent " + font.ascent + ", descent " + font.descent +
            ", height " + font.height);

        // The advance widths of the glyph of each character
        String text = (args.length > 2) ? args[2] : "";
        for (int i = 0; i < text.length(); i++)
        {
            Glyph glyph = font.getGlyph(text.charAt(i), -1);
            System.out.println("'" + text.charAt(i) + "' (U+" + String.format("%04X", (int)text.charAt(i)) + "): " +
                ((glyph == null) ? "no glyph in this font" : "advance widths " +
                Arrays.toString(glyph.advanceWidths)));
        }
        System.out.println("cache count " + FontFace.getCacheCount() + ", cached data size " +
            FontFace.getCachedDataSize());

        // Write a gradient layer onto a canvas as gradient.svg
        Canvas canvas = new Canvas(200, 100);
        GradientLayer layer = new GradientLayer(canvas, new int[]{0, 512, 128, 1024, 256, 2048}, 2, 0, 10, 0, 90, true);
        TextBuilder content = new TextBuilder();
        layer.drawGradient(canvas, content, layer.getId(), "M10 10 H190 V90 H10 Z");
        try (FileWriter out = new FileWriter("gradient.svg"))
        {
            out.write(canvas.toSvg(content));
        }
        System.out.println("wrote gradient.svg");
    }
}
