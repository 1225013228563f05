package com.ea.sdk;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the SDK's cross-promotion catalogue (an ad service, not rebuilt here): it lists the
 * product names from the data it is given, one name a line, moves the selection with keys and touch,
 * and goes inactive on a soft key, back or a tap outside the list. It makes no network calls.
 */
public class SDKMoreGames16 {

    private static final int ROW_HEIGHT = 24;
    private static final int LIST_TOP = 40;

    private final int m_width;
    private final int m_height;
    private Font m_font = Font.getDefaultFont();
    private Vector m_products = new Vector();
    private int m_selected;
    private boolean m_active;

    public SDKMoreGames16(int width, int height) {
        m_width = width;
        m_height = height;
    }

    public void setFonts(Object[] fonts) {
        m_font = (Font) fonts[0];
    }

    public void setProductData(byte[] data) {
        m_products = (data == null) ? new Vector() : SDKUtils.split(new String(data), '\n');
    }

    public void reset(String source) {
        m_selected = 0;
        m_active = true;
    }

    public boolean isActive() {
        return m_active;
    }

    public int getSelected() {
        return m_selected;
    }

    public String getProductName(int index) {
        return (String) m_products.elementAt(index);
    }

    public void update() {
    }

    /** Keys as SDK key bits: up/2 and down/8 move, soft keys (32, 64) and back (524288) leave. */
    public void processKey(int keyCode) {
        if ((keyCode & (1 | 512)) != 0 && m_selected > 0) {
            m_selected--;
        } else if ((keyCode & (2 | 32768)) != 0 && m_selected < m_products.size() - 1) {
            m_selected++;
        } else if ((keyCode & (32 | 64 | 524288)) != 0) {
            m_active = false;
        }
    }

    private int rowAt(int x, int y) {
        if (x < 0 || x >= m_width || y < LIST_TOP) {
            return -1;
        }
        int row = (y - LIST_TOP) / ROW_HEIGHT;
        return (row < m_products.size()) ? row : -1;
    }

    public void pointerPressed(int x, int y) {
        int row = rowAt(x, y);
        if (row >= 0) {
            m_selected = row;
        }
    }

    public void pointerDragged(int x, int y) {
        pointerPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        if (rowAt(x, y) < 0) {
            m_active = false;
        }
    }

    public void paint(SDKGraphics sdkGraphics) {
        Graphics g = sdkGraphics.g;
        g.setClip(0, 0, m_width, m_height);
        g.setColor(0x000000);
        g.fillRect(0, 0, m_width, m_height);
        g.setFont(m_font);
        g.setColor(0xFFFFFF);
        g.drawString(SDKUtils.getString(0), m_width / 2, 10, Graphics.TOP | Graphics.HCENTER);
        for (int i = 0; i < m_products.size(); i++) {
            int y = LIST_TOP + i * ROW_HEIGHT;
            if (i == m_selected) {
                g.setColor(0x3060C0);
                g.fillRect(4, y, m_width - 8, ROW_HEIGHT - 2);
            }
            g.setColor(0xFFFFFF);
            g.drawString((String) m_products.elementAt(i), 10, y + 4, Graphics.TOP | Graphics.LEFT);
        }
        g.drawString(SDKUtils.getString(1), m_width - 4, m_height - 4, Graphics.BOTTOM | Graphics.RIGHT);
    }
}
