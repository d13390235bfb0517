// Stands for ConstraintLayout's ConstraintAttribute: a custom attribute of a constraint, read
// by parse from a CustomAttribute/CustomMethod tag ("attributeName" plus one value attribute such as
// "customColorValue") into the constraint's map.
package constraintset;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public final class ConstraintAttribute {
    public final String name;
    public final String type;
    public final String value;
    public final boolean method;

    public ConstraintAttribute(String name, String type, String value, boolean method) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.method = method;
    }

    public static void parse(Context context, XmlPullParser parser, HashMap<String, ConstraintAttribute> custom) {
        String name = null;
        String type = null;
        String value = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attribute = parser.getAttributeName(i);
            if ("attributeName".equals(attribute) || "methodName".equals(attribute)) {
                name = parser.getAttributeValue(i);
            } else if (attribute != null && attribute.startsWith("custom")) {
                type = attribute;
                value = parser.getAttributeValue(i);
            }
        }
        if (name != null) {
            custom.put(name, new ConstraintAttribute(name, type, value, "CustomMethod".equals(parser.getName())));
        }
    }
}
