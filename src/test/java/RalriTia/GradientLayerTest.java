/*
 * Checks the SVG that GradientLayer writes: the gradient definition its constructor puts into the
 * canvas, the stops made from the filter array, and the outline and filled path that drawGradient
 * appends to the content. Expected opacities are written as Java expressions such as 1 - 0.999 so
 * the double text matches exactly.
 */
package RalriTia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;

//
// The gradient jobs of GradientLayer
//
class GradientLayerTest
{
    @Test
    void constructorAddsCompleteDefinition() throws Exception
    {
        Canvas c = new Canvas(200, 100);
        GradientLayer layer = new GradientLayer(c, new int[]{0, 512, 128, 1024, 256, 2048}, 2, 0, 10, 0, 90, true);
        String g = "g" + layer.getId();
        // With empty content only the definitions show: the first filter pair gives black stops at
        // 0% and 50%, the second white stops from 50.001% to 100%, with opacity 0.5 at both ends.
        assertEquals("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"100\"><defs>" +
            "<linearGradient id=\"" + g + "\" gradientUnits=\"userSpaceOnUse\" x1=\"0.0\" y1=\"10.0\" x2=\"0.0\" y2=\"90.0\">" +
            "<stop offset=\"0.0%\" stop-color=\"#000000\" stop-opacity=\"0.5\"/>" +
            "<stop offset=\"50.0%\" stop-color=\"#000000\" stop-opacity=\"" + (1 - 0.999) + "\"/>" +
            "<stop offset=\"50.001%\" stop-color=\"#ffffff\" stop-opacity=\"" + (1 - 1 / 1.001) + "\"/>" +
            "<stop offset=\"100.0%\" stop-color=\"#ffffff\" stop-opacity=\"0.5\"/>" +
            "</linearGradient></defs></svg>", c.toSvg(new TextBuilder()));

        c = new Canvas(10, 10);
        // The radial radius is the distance from (1, 2) to (4, 6), hypot(3, 4) = 5; the regex
        // keeps only the text between <defs> and </defs>.
        layer = new GradientLayer(c, new int[]{0, 0}, 1, 1, 2, 4, 6, false);
        assertEquals("<radialGradient id=\"g" + layer.getId() + "\" gradientUnits=\"userSpaceOnUse\" cx=\"1.0\" " +
            "cy=\"2.0\" r=\"5.0\"><stop offset=\"0.0%\" stop-color=\"#000000\" stop-opacity=\"1.0\"/></radialGradient>",
            c.toSvg(new TextBuilder()).replaceAll(".*<defs>|</defs>.*", ""));
    }

    @Test
    void emptyFilterAddsNothing()
    {
        Canvas c = new Canvas(10, 10);
        // An empty and a null filter must both leave the definitions empty.
        new GradientLayer(c, new int[0], 1, 0, 0, 1, 1, true);
        new GradientLayer(c, null, 1, 0, 0, 1, 1, true);
        assertTrue(c.toSvg(new TextBuilder()).contains("<defs></defs>"));
    }

    @Test
    void transparentEndsGetOnlyTheInnerTransition()
    {
        TextBuilder t = new TextBuilder();
        // Each filter here yields two stops: the first keeps the white stop at 0.001% and the 100%
        // end, the second the black 0% start and its 100% stop.
        GradientLayer.addColorStops(t, new int[]{0, 1024, 256, 2048});
        assertEquals("<stop offset=\"0.001%\" stop-color=\"#ffffff\" stop-opacity=\"" + (1 - 1 / 1.001) + "\"/>" +
            "<stop offset=\"100.0%\" stop-color=\"#ffffff\" stop-opacity=\"0.5\"/>", t.toString());
        t = new TextBuilder();
        GradientLayer.addColorStops(t, new int[]{0, 512, 256, 1024});
        assertEquals("<stop offset=\"0.0%\" stop-color=\"#000000\" stop-opacity=\"0.5\"/>" +
            "<stop offset=\"100.0%\" stop-color=\"#000000\" stop-opacity=\"" + (1 - 0.999) + "\"/>", t.toString());
    }

    @Test
    void drawGradientWritesOutlineAndFilledArea() throws Exception
    {
        Canvas c = new Canvas(200, 100);
        // Layer ids come from a shared counter, so a layer made later has a larger id.
        GradientLayer layer = new GradientLayer(c, new int[]{0, 512, 256, 2048}, 3, 0, 10, 0, 90, true);
        assertTrue(new GradientLayer(c, null, 1, 0, 0, 0, 0, true).getId() > layer.getId());
        TextBuilder content = new TextBuilder();
        layer.drawGradient(c, content, layer.getId(), "M10 10 H190 V90 H10 Z");
        // The outline comes first, stroked black at width 3, then the same path filled from
        // url(#g<id>).
        assertEquals("<path d=\"M10 10 H190 V90 H10 Z\" fill=\"none\" stroke=\"#000000\" stroke-width=\"3\"/>" +
            "<path d=\"M10 10 H190 V90 H10 Z\" fill=\"url(#g" + layer.getId() + ")\"/>", content.toString());
        // Parsing the whole document checks that it is well-formed XML with svg as its root
        // element.
        assertEquals("svg", DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(c.toSvg(content).getBytes("UTF-8"))).getDocumentElement().getTagName());
    }
}
