/*
 * Builds a krpano viewer configuration as an XML string from a KrPanorama, writing with an XmlPull
 * serializer into a StringWriter. There is one krpano root element holding the image and preview
 * URLs and the view bounds, plus control, security and events settings. The events are wired to
 * actions that pass messages to JavaScript through js(trigger(...)). Each tooltip then produces a
 * hotspot with two layers, and a second pass over the same list produces tunnel hotspots. A single
 * id counter runs across both passes. The brace blocks mirror the element nesting.
 */
package me.round.app.krpano;

import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class KrPanoXmlGenerator {

    /**
     * The debug flag fills both showerrors and debugmode as "true" or "false". Serializer failures
     * surface as IOException.
     */
    public static String create(KrPanorama data, boolean debug) throws IOException {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        serializer.setOutput(writer);
        // Passing true declares the document standalone.
        serializer.startDocument("UTF-8", true);
        {
            serializer.startTag("", "krpano")
                    .attribute("", "showerrors", String.valueOf(debug))
                    .attribute("", "bgcolor", "#f0f0ed")
                    .attribute("", "debugmode", String.valueOf(debug));
            {
                serializer.startTag("", "image")
                        .startTag("", "cube")
                        .attribute("", "url", data.getPanoUrl())
                        .endTag("", "cube")
                        .endTag("", "image");
                serializer.startTag("", "preview")
                        .attribute("", "url", data.getPanoPreviewUrl())
                        .endTag("", "preview");
                // The four int bounds from data are written as decimal strings.
                serializer.startTag("", "view")
                        .attribute("", "hlookatmin", String.valueOf(data.getHlookAtMin()))
                        .attribute("", "hlookatmax", String.valueOf(data.getHlookAtMax()))
                        .attribute("", "vlookatmin", String.valueOf(data.getVlookAtMin()))
                        .attribute("", "vlookatmax", String.valueOf(data.getVlookAtMax()))
                        .attribute("", "limitview", "range")
                        .endTag("", "view");
                serializer.startTag("", "control")
                        .attribute("", "mousetype", "drag2dsmooth")
                        .attribute("", "mousefriction", "0.95")
                        .endTag("", "control");
                serializer.startTag("", "security")
                        .attribute("", "cors", "anonymouse")
                        .startTag("", "crossdomainxml")
                        .attribute("", "url", "http://static.preproduction.example/crossdomain.xml")
                        .endTag("", "crossdomainxml")
                        .endTag("", "security");
                // Scrolling and clicking call named actions. The two load events call trigger
                // directly with a fixed payload.
                serializer.startTag("", "events")
                        .attribute("", "onviewchanged", "triggerScroll")
                        .attribute("", "onclick", "triggerClick")
                        .attribute("", "onxmlcomplete", "trigger('{'type': 'xmlcomplete'}')")
                        .attribute("", "onloadcomplete", "trigger('{'type': 'loadcomplete'}')")
                        .endTag("", "events");
                // triggerScroll assembles a message in the variable event from fixed text plus the
                // current hlookat, vlookat and fov, then passes it to trigger. Consecutive text
                // calls all become part of this one element's content.
                serializer.startTag("", "action")
                        .attribute("", "name", "triggerScroll")
                        .text("set(event, '');")
                        .text("txtadd(event, \"'{\");")
                        .text("txtadd(event, \"'type': 'viewchanged'\");")
                        .text("txtadd(event, \",'hlookat':\");")
                        .text("txtadd(event, get(view.hlookat));")
                        .text("txtadd(event, \",'vlookat':\");")
                        .text("txtadd(event, get(view.vlookat));")
                        .text("txtadd(event, \",'fov':\");")
                        .text("txtadd(event, get(view.fov));")
                        .text("txtadd(event, \"}'\");")
                        .text("trigger(get(event));")
                        .endTag("", "action");
                // Hands its first argument (%1) to the page's JavaScript trigger function, so
                // every event message leaves the viewer through this action.
                serializer.startTag("", "action")
                        .attribute("", "name", "trigger")
                        .text("js(trigger(%1))")
                        .endTag("", "action");
                // The counter is not reset between the loops, so names stay unique. With two
                // tooltips, the tooltip hotspots are hotspot0 and hotspot1, and the tunnel
                // hotspots are hotspot2 and hotspot3.
                int id = 0;
                for (KrPanoTooltip tooltip : data.getTooltipList()) {
                    // getLat is written as ath and getLng as atv.
                    serializer.startTag("", "hotspot")
                            .attribute("", "name", "hotspot" + id)
                            .attribute("", "url", "res/1x1.png")
                            .attribute("", "ath", String.valueOf(tooltip.getLat()))
                            .attribute("", "atv", String.valueOf(tooltip.getLng()))
                            .endTag("", "hotspot");
                    // layer0 shows the tooltip icon centred on its hotspot, which it references
                    // with the hotspot[name] form.
                    serializer.startTag("", "layer")
                            .attribute("", "name", "hotspot" + id + "_layer0")
                            .attribute("", "align", "center")
                            .attribute("", "parent", "hotspot[hotspot" + id + "]")
                            .attribute("", "url", "res/tooltip-icon.png")
                            .endTag("", "layer");
                    // layer1 stretches the 1x1 image to 45 by 45 above the icon (zorder 1) as the
                    // click target, and reports clickTooltip with the hotspot's name.
                    serializer.startTag("", "layer")
                            .attribute("", "name", "hotspot" + id + "_layer1")
                            .attribute("", "align", "center")
                            .attribute("", "parent", "hotspot[hotspot" + id + "]")
                            .attribute("", "onclick", "trigger('{'type': 'clickTooltip', 'id': 'hotspot" + id + "'}')")
                            .attribute("", "zorder", "1")
                            .attribute("", "width", "45")
                            .attribute("", "height", "45")
                            .attribute("", "url", "res/1x1.png")
                            .endTag("", "layer");
                    id++;
                }
                // Every entry adds one tunnel hotspot at the same fixed ath and atv, so the list's
                // length sets how many are written.
                for (KrPanoTooltip tunnel : data.getTooltipList()) {
                    serializer.startTag("", "hotspot")
                            .attribute("", "name", "hotspot" + id)
                            .attribute("", "url", "res/1x1.png")
                            .attribute("", "rotate", "0")
                            .attribute("", "scalechildren", "true")
                            .attribute("", "scale", "1")
                            .attribute("", "zorder", "2")
                            .attribute("", "ath", "-4.4913526423675")
                            .attribute("", "atv", "-14.251799841955")
                            .endTag("", "hotspot");
                    // The tunnel image sits at the bottom of its hotspot with a hand cursor, and a
                    // click reports clickTunnel with the hotspot's name.
                    serializer.startTag("", "layer")
                            .attribute("", "name", "hotspot" + id + "_layer0")
                            .attribute("", "parent", "hotspot[hotspot" + id + "]")
                            .attribute("", "onclick", "trigger('{'type': 'clickTunnel', 'id': 'hotspot" + id + "'}')")
                            .attribute("", "url", "res/tunnel.png")
                            .attribute("", "zorder", "1")
                            .attribute("", "align", "bottom")
                            .attribute("", "y", "-3")
                            .attribute("", "handcursor", "true")
                            .attribute("", "scale", "1")
                            .endTag("", "layer");
                    // Its parent is the layer0 name itself rather than the hotspot[...] form, and
                    // it places a fixed 56 by 56 thumbnail over the tunnel image at zorder 2.
                    serializer.startTag("", "layer")
                            .attribute("", "parent", "hotspot" + id + "_layer0")
                            .attribute("", "url", "http://static.preproduction.example/upload/thumb/293.png?1")
                            .attribute("", "width", "56")
                            .attribute("", "height", "56")
                            .attribute("", "zorder", "2")
                            .attribute("", "align", "center")
                            .attribute("", "y", "-8")
                            .attribute("", "enabled", "false")
                            .attribute("", "rotate", "0")
                            .endTag("", "layer");
                    id++;
                }
            }
            serializer.endTag("", "krpano");
        }
        // endDocument closes any open tags and flushes the output, so the writer's text is
        // complete only after this call.
        serializer.endDocument();
        return writer.toString();
    }
}
