/*
 * Parses an XML stream into a list of NewsItem with SAX: parseItems builds a fresh ItemSaxHandler,
 * which reads and writes this object's three fields during parsing and returns the list built
 * here.
 */
package joey.present.view.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import joey.present.model.NewsItem;

public class ItemListParser{
    NewsItem currentItem = null;
    /**
     * Replaced by a new list at every document start, so each parse returns its own list; one
     * instance should run only one parse at a time, since all parse state lives in these fields.
     */
    List<NewsItem> items = null;
    String currentTag;

    public List<NewsItem> parseItems(InputStream in) throws IOException,
            ParserConfigurationException, SAXException
    {
        SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
        // ItemSaxHandler matches localName, which only a namespace-aware parser fills in
        saxParserFactory.setNamespaceAware(true);
        SAXParser saxParser = saxParserFactory.newSAXParser();
        ItemSaxHandler itemSaxHandler = new ItemSaxHandler(this);
        saxParser.parse(in, itemSaxHandler);
        return itemSaxHandler.getItems();
    }
}
