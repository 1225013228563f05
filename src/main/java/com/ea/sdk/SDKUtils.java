package com.ea.sdk;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text for the game: the strings of one chunk of the selected language, looked up by id, and drawn
 * on the graphics set for this frame. Each language has one file, /strings_N.txt, whose lines
 * "id=text" stand under a chunk heading "[chunk]"; the lines under "[0]" belong to every chunk.
 */
public class SDKUtils {

    private static SDKGraphics m_graphics;
    private static int m_language;
    private static int m_chunk = -1;
    private static Hashtable m_strings = new Hashtable();
    private static Font m_font = Font.getDefaultFont();

    public static void setGraphics(SDKGraphics g) {
        m_graphics = g;
    }

    public static void setLanguage(int language) {
        m_language = language;
        int chunk = m_chunk;
        m_chunk = -1;
        if (chunk >= 0) {
            loadStringsChunk(chunk);
        }
    }

    /** Makes strings chunk n of the selected language the current one. */
    public static void loadStringsChunk(int chunk) {
        if (chunk == m_chunk) {
            return;
        }
        m_strings.clear();
        m_chunk = chunk;
        byte[] data = SDKInputStream.loadResourceAsByteArray("/strings_" + m_language + ".txt");
        if (data == null) {
            return;
        }
        String text;
        try {
            text = new String(data, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            text = new String(data);
        }
        int section = -1;
        Vector lines = split(text, '\n');
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            if (line.startsWith("[")) {
                section = Integer.parseInt(line.substring(1, line.indexOf(']')));
            } else if ((section == 0 || section == chunk) && line.indexOf('=') > 0) {
                int eq = line.indexOf('=');
                m_strings.put(Integer.valueOf(line.substring(0, eq).trim()), line.substring(eq + 1));
            }
        }
    }

    /** The pieces of text between separators, each trimmed, empty ones left out. */
    public static Vector split(String text, char separator) {
        Vector pieces = new Vector();
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(separator, start);
            if (end < 0) {
                end = text.length();
            }
            String piece = text.substring(start, end).trim();
            if (piece.length() > 0) {
                pieces.addElement(piece);
            }
            start = end + 1;
        }
        return pieces;
    }

    /** The string with this id in the current chunk, or "" when it has none. */
    public static String getString(int id) {
        String s = (String) m_strings.get(new Integer(id));
        return (s == null) ? "" : s;
    }

    public static void setFont(Font font) {
        m_font = font;
    }

    public static Font getFont() {
        return m_font;
    }

    public static int getStringWidth(String text) {
        return m_font.stringWidth(text);
    }

    public static void drawString(String text, int x, int y, int anchor) {
        m_graphics.setFont(m_font);
        m_graphics.drawString(text, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }
}
