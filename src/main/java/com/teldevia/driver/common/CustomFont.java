/*
 * Supplies an icon font to the Iconics library. The typeface is loaded from the fonts/icon.ttf
 * asset and kept in a static field, and the nested Icon enum pairs each glyph name with its
 * character. getCharacters, getIcons and getIcon all work from Icon.values() or Icon.valueOf, so
 * adding an enum constant is all it takes to register a glyph.
 */
package com.teldevia.driver.common;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

public class CustomFont implements ITypeface {
    private static final String fontFileName = "icon.ttf";

    private static HashMap<String, Character> iconMap;

    private static Typeface typeface = null;

    @Override
    public Typeface getTypeface(Context ctx) {
        // A failed load returns null without caching anything, so the next call tries the asset
        // again; once loaded, every instance shares one Typeface.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/" + CustomFont.fontFileName);
            } catch (Exception e) {
                return null;
            }
        }

        return typeface;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public IIcon getIcon(String key) {
        // The key must be the exact constant name, such as ico_emo_happy; valueOf throws
        // IllegalArgumentException for any other key.
        return Icon.valueOf(key);
    }

    @Override
    public String getFontName() {
        return "CustomFont";
    }

    @Override
    public String getMappingPrefix() {
        // Every constant name starts with this prefix, which Iconics uses to route an icon key to
        // this font.
        return "ico";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public int getIconCount() {
        return getCharacters().size();
    }

    @Override
    public Collection<String> getIcons() {
        Collection<String> icons = new LinkedList<>();
        for (Icon icon : Icon.values()) {
            icons.add(icon.name());
        }
        return icons;
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    @Override
    public String getAuthor() {
        return "CustomFont";
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        // Built on first use and then shared by all instances; with the ten constants below,
        // getIconCount returns 10.
        if (iconMap == null) {
            HashMap<String, Character> map = new HashMap<>();
            for (Icon icon : Icon.values()) {
                map.put(icon.name(), icon.codepoint);
            }
            iconMap = map;
        }
        return iconMap;
    }

    public static enum Icon implements IIcon {
        ico_emo_happy('\ue800'),
        ico_emo_wink('\ue801'),
        ico_emo_unhappy('\ue802'),
        ico_emo_sleep('\ue803'),
        ico_emo_thumbsup('\ue804'),
        ico_emo_devil('\ue805'),
        ico_emo_surprised('\ue806'),
        ico_emo_tongue('\ue807'),
        ico_emo_coffee('\ue808'),
        ico_emo_wink2('\ue809'),;

        private static ITypeface cachedTypeface;
        Character codepoint;

        Icon(char codepoint) {
            this.codepoint = codepoint;
        }

        @Override
        public char getCharacter() {
            return codepoint;
        }

        @Override
        public String getFormattedName() {
            // Example: ico_emo_happy formats as {ico_emo_happy}, the brace form used to embed an
            // icon in text.
            return "{" + name() + "}";
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public ITypeface getTypeface() {
            return cachedTypeface == null ? new CustomFont() : cachedTypeface;
        }
    }

}
