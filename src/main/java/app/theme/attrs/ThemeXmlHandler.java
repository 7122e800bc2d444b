/*
 * SAX handler for a theme XML document. Only startElement does any work: it reads each element's
 * first attribute value and parses it as an integer. The other overridden callbacks just defer to
 * DefaultHandler.
 */
package app.theme.attrs;

import android.text.TextUtils;

import com.welrovan.theme.DockDefaults;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class ThemeXmlHandler extends DefaultHandler {
    public final DockDefaults callback;

    public ThemeXmlHandler(DockDefaults callback) {
        this.callback = callback;
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
    }

    @Override
    public final void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
    }

    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // getValue(0) gives null for an element with no attributes, and TextUtils.isEmpty treats
        // null like an empty string, so such elements are skipped.
        String value = attributes.getValue(0);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if ("cut_as_base_icon_f".equals(qName)) {
            // Integer.parseInt throws NumberFormatException on non-numeric text, and that
            // exception propagates out of the parse.
            Integer.parseInt(value);
        } else {
            // other values carry one trailing character that is dropped before parsing
            Integer.parseInt(value.substring(0, value.length() - 1));
            // Only these five element names go on to reach the callback. For example, the value
            // 85x parses as 85, while a one-character value leaves an empty string that fails to
            // parse.
            if (!("add_base_icon_and_app_icon_zoom_down".equals(qName)
                    || "add_mask_icon_and_special_app_icon_zoom".equals(qName)
                    || "add_mask_icon_and_square_app_icon_zoom".equals(qName)
                    || "add_mask_icon_and_circle_app_icon_zoom".equals(qName)
                    || "cut_as_base_icon_and_circle_app_icon_need_zoom_up".equals(qName))) {
                return;
            }
        }
        // Reaching this line requires a non-null callback; a null one throws NullPointerException
        // here.
        callback.getClass();
    }
}
