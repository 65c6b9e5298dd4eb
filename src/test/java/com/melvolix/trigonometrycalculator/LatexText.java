package com.melvolix.trigonometrycalculator;

import org.robolectric.util.ReflectionHelpers;
import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.CharBox;
import org.scilab.forge.jlatexmath.CharFont;

import java.util.List;

import ru.noties.jlatexmath.JLatexMathDrawable;
import ru.noties.jlatexmath.JLatexMathView;

/**
 * Reads back the characters that a JLatexMathView draws, in drawing order and without spaces.
 * Glyphs that the TeX fonts keep at other codes are turned back: α, β, the decimal point and the comma.
 */
final class LatexText {
    private static final String GLYPHS = "\u00ae\u00af:;";
    private static final String PLAIN = "\u03b1\u03b2.,";

    private LatexText() {
    }

    static String of(JLatexMathView view) {
        JLatexMathDrawable drawable = ReflectionHelpers.getField(view, "drawable");
        StringBuilder text = new StringBuilder();
        collect(drawable.icon().getBox(), text);
        return text.toString();
    }

    private static void collect(Box box, StringBuilder text) {
        if (box instanceof CharBox) {
            CharFont font = ReflectionHelpers.getField(box, "cf");
            text.append(GLYPHS.indexOf(font.c) >= 0 ? PLAIN.charAt(GLYPHS.indexOf(font.c)) : font.c);
        }
        List<Box> children = ReflectionHelpers.getField(box, "children");
        for (Box child : children) {
            collect(child, text);
        }
    }
}
