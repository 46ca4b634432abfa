/*
 * SAX callbacks that build NewsItem objects: an item element starts a new NewsItem, text inside
 * title, Img and ID elements is appended to its fields, and the end of item adds it to the list.
 * All state lives in the ItemListParser passed in.
 */
package joey.present.view.ui;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import joey.present.model.NewsItem;

final class ItemSaxHandler extends DefaultHandler
{
    final ItemListParser xmlParser;

    ItemSaxHandler(ItemListParser xmlParser) {
        this.xmlParser = xmlParser;
    }

    public List<NewsItem> getItems() {
        return xmlParser.items;
    }

    @Override
    public void characters(char[] ch, int start, int length)
    {

        // currentTag is null between an end tag and the next start tag, so whitespace between
        // elements is dropped; tag names match case-sensitively, and these three are expected only
        // inside an item, where currentItem is set.
        if (xmlParser.currentTag != null)
        {
            String str = new String(ch, start, length);
            if ("title".equals(xmlParser.currentTag))
            {
                xmlParser.currentItem.setTitle(join(xmlParser.currentItem.getHead(), str));
            }
            else if ("Img".equals(xmlParser.currentTag))
            {
                xmlParser.currentItem.setImg(join(xmlParser.currentItem.getImg(), str));
            }
            else if ("ID".equals(xmlParser.currentTag))
            {
                xmlParser.currentItem.setId(join(xmlParser.currentItem.getId(), str));
            }

        }
    }

    /** The parser hands in a field's text in chunks (split at entities such as &amp;): join them. */
    private static String join(String before, String chunk) {
        // Example: text that arrives as the chunks "A ", "&" and " B" ends up "A & B"; the first
        // chunk is kept as is because the field starts null.
        return before == null ? chunk : before + chunk;
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
    {
        // Cleared on every end tag, nested or not, so text that follows a closed child inside item
        // is never appended to a field.
        xmlParser.currentTag = null;
        if ("item".equals(localName))
        {
            xmlParser.items.add(xmlParser.currentItem);
            xmlParser.currentItem = null;

        }
    }

    @Override
    public void startDocument()
    {
        // Runs before any element, so items is non-null whenever endElement adds to it.
        xmlParser.items = new ArrayList<>();
    }

    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes atts)
    {
        if ("item".equals(localName))
        {
            xmlParser.currentItem = new NewsItem();
        }
        // Recorded for every element, item included; characters acts only on title, Img and ID.
        xmlParser.currentTag = localName;
    }
}
