/*
 * Supplies a second icon font to the Iconics library, loaded from the fonts/driver.ttf asset and
 * cached in a static field. The nested Icon enum pairs each glyph name with its character.
 * getCharacters, getIcons, getIconCount and getIcon are all derived from that enum, so a new glyph
 * is registered by adding one constant. Icon keys use the pub prefix, which keeps them apart from
 * the ico keys of the other icon font.
 */
package com.teldevia.driver.common;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

public class DriverFont implements ITypeface {
    private static final String fontFileName = "driver.ttf";


    private static HashMap<String, Character> iconMap;
    private static Typeface typeface = null;

    @Override
    public Typeface getTypeface(Context ctx) {
        // A failed load returns null and leaves the field unset, so later calls retry the asset;
        // after one success, every instance reuses that Typeface.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/" + DriverFont.fontFileName);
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
        // The key must match a constant name exactly, for example public_call; valueOf throws
        // IllegalArgumentException for an unknown name.
        return Icon.valueOf(key);
    }

    @Override
    public String getFontName() {
        return "DriverFont";
    }

    @Override
    public String getMappingPrefix() {
        // These three letters begin every public_ constant name, so Iconics can route a key like
        // public_car to this font.
        return "pub";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public int getIconCount() {
        // Equals the number of Icon constants, 47, because enum names are unique and each one
        // becomes a single map key.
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
        return "DriverFont";
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        // Filled lazily on the first call and then shared by every instance, since the map lives
        // in a static field.
        if (iconMap == null) {
            HashMap<String, Character> map = new HashMap<>();
            for (Icon icon : Icon.values()) {
                map.put(icon.name(), icon.codepoint);
            }
            iconMap = map;
        }
        return iconMap;
    }

    /**
     * The character values are not contiguous, so a glyph cannot be found by offsetting from the
     * first one; look it up through its constant or getCharacters.
     */
    public static enum Icon implements IIcon {
        public_pic_dagou('\ue800'),
        public_btn_fanye_left('\ue801'),
        public_btn_fanye_right('\ue802'),
        public_call('\ue803'),
        public_call2('\ue804'),
        public_car('\ue805'),
        public_close('\ue806'),
        public_daohang('\ue807'),
        public_guizeshuoming_shang('\ue808'),
        public_guizeshuoming_xia('\ue809'),
        public_icon_bill('\ue80a'),
        public_icon_bukejian('\ue80b'),
        public_icon_date('\ue80c'),
        public_icon_edit('\ue80d'),
        public_icon_explain('\ue80e'),
        public_icon_go_white('\ue80f'),
        public_icon_help('\ue810'),
        public_icon_jiajiaguize('\ue811'),
        public_icon_kejian('\ue812'),
        public_icon_map1('\ue813'),
        public_icon_map2('\ue814'),
        public_icon_message_close('\ue815'),
        public_icon_message('\ue816'),
        public_icon_mima('\ue817'),
        public_icon_money_go('\ue818'),
        public_icon_money('\ue819'),
        public_icon_phone('\ue81a'),
        public_icon_set('\ue81b'),
        public_icon_shenfenzheng('\ue81c'),
        public_icon_xitong_message('\ue81d'),
        public_jiaodan_icon_dacha('\ue81e'),
        public_map_dingwei('\ue81f'),
        public_myicon_back('\ue820'),
        public_nav_icon_back_gray('\ue822'),
        public_nav_icon_back_white('\ue823'),
        public_nav_logo_gray('\ue825'),
        public_nav_logo_light('\ue826'),
        public_nowifi('\ue827'),
        public_pic_go('\ue829'),
        public_pic_weixinzhifu('\ue82c'),
        public_pic_zhifubao('\ue82d'),
        public_plane_gray('\ue82f'),
        public_qiehuan('\ue830'),
        public_time_gray('\ue833'),
        public_time_white('\ue834'),
        public_wangjimima_go('\ue835'),
        public_zhifuxinxi_dacha('\ue836'),;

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
            // Example: public_car formats as {public_car}, the brace form used to embed the icon
            // in text.
            return "{" + name() + "}";
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public ITypeface getTypeface() {
            // Hands out a DriverFont instance; every such instance reads the same static typeface
            // and icon map.
            return cachedTypeface == null ? new DriverFont() : cachedTypeface;
        }
    }

}
