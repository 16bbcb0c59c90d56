// Stand-in for Program AB (org.alicebot.ab.Bot): loads plain AIML categories into a word tree.
package org.alicebot.ab;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Bot {

    /** One node of the pattern tree: a word (or "_" / "*") per edge, a template where a pattern ends. */
    static class PatternNode {
        final Map<String, PatternNode> children = new LinkedHashMap<String, PatternNode>();
        Element template;
    }

    final PatternNode root = new PatternNode();

    /**
     * The action argument is ignored here, though Program AB uses it to choose how the bot loads.
     */
    public Bot(String name, String path, String action) {
        File dir = new File(new File(new File(path, "bots"), name), "aiml");
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase(Locale.ROOT).endsWith(".aiml")) {
                    load(builder.parse(file));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load AIML from " + dir, e);
        }
    }

    private void load(Document doc) {
        NodeList categories = doc.getElementsByTagName("category");
        for (int i = 0; i < categories.getLength(); i++) {
            Element category = (Element) categories.item(i);
            Element pattern = firstChild(category, "pattern");
            Element template = firstChild(category, "template");
            if (pattern == null || template == null) {
                continue;
            }
            PatternNode node = root;
            for (String word : pattern.getTextContent().trim().split("\\s+")) {
                // The AIML 2.0 zero-or-more wildcards ^ and # normalise to an empty key here and
                // are skipped, so they never match anything.
                String key = word.equals("*") || word.equals("_") ? word : normalise(word);
                if (key.isEmpty()) {
                    continue;
                }
                PatternNode next = node.children.get(key);
                if (next == null) {
                    next = new PatternNode();
                    node.children.put(key, next);
                }
                node = next;
            }
            node.template = template;
        }
    }

    private static Element firstChild(Element parent, String tag) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) {
                return (Element) n;
            }
        }
        return null;
    }

    /** Upper case, punctuation dropped, whitespace collapsed. */
    static String normalise(String text) {
        return words(text).toUpperCase(Locale.ROOT);
    }

    /** Punctuation dropped, whitespace collapsed, case kept. */
    static String words(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else if (Character.isWhitespace(c)) {
                sb.append(' ');
            }
        }
        return sb.toString().trim().replaceAll(" +", " ");
    }

    /** The answer for one sentence (punctuation already dropped), or null when no pattern matches. */
    String respond(String sentence) {
        String[] words = sentence.isEmpty() ? new String[0] : sentence.split(" ");
        String[] keys = new String[words.length];
        for (int i = 0; i < words.length; i++) {
            keys[i] = words[i].toUpperCase(Locale.ROOT);
        }
        List<String> stars = new ArrayList<String>();
        Element template = match(root, keys, words, 0, stars);
        if (template == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        render(template, stars, out);
        return out.toString().trim().replaceAll("\\s+", " ");
    }

    // Exact words are tried first, then "_", then "*"; a wildcard takes one word or more.
    private static Element match(PatternNode node, String[] keys, String[] words, int at, List<String> stars) {
        if (at == keys.length) {
            return node.template;
        }
        // Exact words outrank _ here, whereas in AIML 2.0, as Program AB applies it, _ outranks
        // exact words.
        PatternNode exact = node.children.get(keys[at]);
        if (exact != null) {
            Element found = match(exact, keys, words, at + 1, stars);
            if (found != null) {
                return found;
            }
        }
        for (String wildcard : new String[] {"_", "*"}) {
            PatternNode child = node.children.get(wildcard);
            if (child == null) {
                continue;
            }
            for (int end = at + 1; end <= keys.length; end++) {
                stars.add(String.join(" ", Arrays.copyOfRange(words, at, end)));
                Element found = match(child, keys, words, end, stars);
                if (found != null) {
                    return found;
                }
                stars.remove(stars.size() - 1);
            }
        }
        return null;
    }

    /**
     * The text of every nested element is output, so srai, random, think and set keep no AIML
     * meaning here, and a random prints all of its items.
     */
    private static void render(Node node, List<String> stars, StringBuilder out) {
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals("star")) {
                String index = ((Element) n).getAttribute("index");
                int i = index.isEmpty() ? 1 : Integer.parseInt(index.trim());
                if (i >= 1 && i <= stars.size()) {
                    out.append(stars.get(i - 1));
                }
            } else if (n instanceof Element) {
                render(n, stars, out);
            } else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                out.append(n.getNodeValue());
            }
        }
    }
}
