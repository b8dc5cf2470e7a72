package RalriTia;

import java.util.concurrent.atomic.AtomicLong;

//
// The base class of layers
//
class LayerBase
{
    // The last id given to a layer
    private static final AtomicLong lastId = new AtomicLong();

    // The id of this layer
    private final long id = lastId.incrementAndGet();

    //
    // Get the id of this layer
    //
    long getId()
    {
        return id;
    }

    //
    // Draw the area of the pattern filled from the definition of the layer, between before and after
    //
    void drawContent(Canvas c, TextBuilder content, long layerId, String pattern, String before, String after)
    {
        content.append(before).append("<path d=\"" + pattern + "\" fill=\"url(#g" + layerId + ")\"/>").append(after);
    }
}
