/*
 * Builds an immutable configuration record from the child nodes of an XML element. parse scans
 * those nodes and matches element tag names, ignoring case, against names that decodeString
 * produces at run time; it fills four text values and an optional list of XmlEntry items. The text
 * values and the entry list come from methods that ReflectionHelper looks up from numeric ids and
 * the caller's seed, and the arguments handed to them have the same shapes as readText's and
 * parseEntries' parameters. The accessors also read fields through ReflectionHelper lookups, so
 * each needs a seed or a key split into three parts. Every string, whether tag name, attribute
 * name or error message, comes from the shared encodedStrings and stringCache arrays set up by the
 * static initializer, which class initialization runs before any decodeString call.
 */
package com.jetbrains.config.xml;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances come only from parse, since the constructor is private. All fields are final and the
 * entry list is wrapped read-only, so a built record does not change through this class.
 */
public class XmlConfig {
    private final String key;
    private final String label;
    private final String mode;
    private final String description;
    /**
     * A read-only view of the list given to the constructor. parse passes either the list returned
     * by the entries lookup or an empty list when no entries element was seen.
     */
    private final List<XmlEntry> entries;

    private XmlConfig(String key, String label, String mode, String description, List<XmlEntry> entries) {
        this.key = key;
        this.label = label;
        this.mode = mode;
        this.description = description;
        // Collections.unmodifiableList wraps without copying, so the record's list reflects the
        // backing list and rejects changes made through the view. A null list is rejected by
        // unmodifiableList.
        this.entries = Collections.unmodifiableList(entries);
    }

    /**
     * Returns a record when the nodes include key, label, mode and description elements; otherwise
     * it throws an Exception with a message from decodeString. The seed feeds every decodeString
     * call through its low 32 bits, the keys passed to the reflective helpers and the lookups
     * themselves, so the tag names compared against depend on the seed.
     */
    public static XmlConfig parse(long seed, NodeList nodeList) throws Exception {
        // The 64-bit text key is cut into three pieces: bits 48 to 63, bits 32 to 47 and bits 0 to
        // 31. readText's shifts put them back in the same places, so textKey 0x0001_0002_0000_0003
        // splits into 1, 2 and 3 and is rebuilt unchanged.
        long textKey = seed ^ 0x69059cbdd67eL;
        int textKeyHigh = (int) (textKey >>> 48);
        int textKeyMid = (int) (textKey << 16 >>> 48);
        // The int cast of the low 32 bits may be negative; readText's << 32 >>> 32 treats it as
        // unsigned again, so no bits are lost.
        int textKeyLow = (int) (textKey << 32 >>> 32);
        // A separate key derived from the seed, passed together with the entries element's
        // children to the second lookup.
        long entriesKey = seed ^ 0x69212a563c22L;
        String key = null;
        String label = null;
        String mode = null;
        String description = null;
        // The default when no entries element appears. Entries are optional, unlike the four text
        // values.
        List<XmlEntry> list = Collections.emptyList();

        // Only the direct children in nodeList are examined, and the instanceof test skips text,
        // comment and other non-element nodes. If a tag appears twice, the later element
        // overwrites the earlier value.
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node item = nodeList.item(i);
            if (item instanceof Element) {
                Element element = (Element) item;
                String tagName = element.getTagName();
                // Each branch compares the tag with a different decoded name using
                // equalsIgnoreCase, so tag case does not matter. The first matching branch wins,
                // and tags that match no branch are ignored.
                if (decodeString(-1706924610 + -(char) -5430, -1707055680 - -(char) -15392, (int) seed).equalsIgnoreCase(tagName)) {
                    try {
                        // All four text fields use the same method id. The element is passed
                        // between the three key pieces, matching readText's parameter order, and
                        // the result is cast to String.
                        key = (String) ReflectionHelper.resolveMethod(-2966662312415949540L, seed).invoke(null, ReflectionHelper.packElementArgs((char) textKeyHigh, element, (char) textKeyMid, textKeyLow));
                    } catch (InvocationTargetException e) {
                        // Unwrapping means the caller sees the exception thrown inside the invoked
                        // method, not the reflective wrapper. Other reflection failures propagate
                        // as they are, since parse declares Exception.
                        throw sneakyThrow(e.getTargetException());
                    }
                } else if (decodeString(-1706924610 + -(char) -5431, 1707055680 - (char) -18635, (int) seed).equalsIgnoreCase(tagName)) {
                    try {
                        label = (String) ReflectionHelper.resolveMethod(-2966662312415949540L, seed).invoke(null, ReflectionHelper.packElementArgs((char) textKeyHigh, element, (char) textKeyMid, textKeyLow));
                    } catch (InvocationTargetException e) {
                        throw sneakyThrow(e.getTargetException());
                    }
                } else if (decodeString(-1706924610 + -(char) -5436, 1707055680 - (char) -13697, (int) seed).equalsIgnoreCase(tagName)) {
                    try {
                        mode = (String) ReflectionHelper.resolveMethod(-2966662312415949540L, seed).invoke(null, ReflectionHelper.packElementArgs((char) textKeyHigh, element, (char) textKeyMid, textKeyLow));
                    } catch (InvocationTargetException e) {
                        throw sneakyThrow(e.getTargetException());
                    }
                } else if (decodeString(-1706924610 + -(char) -5437, 1707055680 - (char) -22815, (int) seed).equalsIgnoreCase(tagName)) {
                    try {
                        description = (String) ReflectionHelper.resolveMethod(-2966662312415949540L, seed).invoke(null, ReflectionHelper.packElementArgs((char) textKeyHigh, element, (char) textKeyMid, textKeyLow));
                    } catch (InvocationTargetException e) {
                        throw sneakyThrow(e.getTargetException());
                    }
                } else if (decodeString(-1706924610 + -(char) -5434, 1707055680 - (char) -3860, (int) seed).equalsIgnoreCase(tagName)) {
                    try {
                        // The entries element's child nodes are passed, not the element itself.
                        // The unchecked cast relies on the lookup returning a list of XmlEntry; a
                        // mismatch would only appear when the elements are used.
                        list = (List<XmlEntry>) ReflectionHelper.resolveMethod(-2966678342450144002L, seed).invoke(null, ReflectionHelper.packNodeListArgs(entriesKey, element.getChildNodes()));
                    } catch (InvocationTargetException e) {
                        throw sneakyThrow(e.getTargetException());
                    }
                }
            }
        }
        // Checks run only after every node has been read, so element order does not matter. A
        // missing key is reported first. With a key present, label, mode and description are
        // checked in that order, and the first missing one decides the message.
        if (key != null) {
            if (label == null) {
                throw new Exception(decodeString(-1706924610 + -(char) -5440, -1707055680 - -(char) -8713, (int) seed));
            }
            if (mode == null) {
                throw new Exception(decodeString(-1706924610 + -(char) -5441, -1707055680 - -(char) -4991, (int) seed));
            }
            if (description == null) {
                throw new Exception(decodeString(-1706924610 + -(char) -5438, -1707055680 - -(char) -1141, (int) seed));
            }
            // For example, children holding key, label, mode and description but no entries
            // element produce a record whose entry list is empty.
            return new XmlConfig(key, label, mode, description, list);
        } else {
            // Without a key element, the other values are not checked, so this message wins even
            // when everything else is missing.
            throw new Exception(decodeString(-1706924610 + -(char) -5435, 1706924610 + (char) -5609, (int) seed));
        }
    }

    /**
     * Collects an XmlEntry for each child element whose tag equals one decoded name, reading five
     * attributes per element and keeping document order. Its (long, NodeList) parameters match
     * what parse passes for the entries element.
     */
    private static List<XmlEntry> parseEntries(long seed, NodeList nodeList) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node item = nodeList.item(i);
            // Elements are considered only when seed is positive. With a zero or negative seed
            // nothing is added and the result is an empty list.
            if ((item instanceof Element) && seed > 0) {
                Element element = (Element) item;
                if (decodeString(-1340715030 - -(char) -2330, -1340715030 - -(char) -12314, (int) seed).equalsIgnoreCase(element.getTagName())) {
                    // This first attribute decides whether the element is used. In standard DOM an
                    // absent attribute reads as an empty string, which counts as enabled.
                    // parseBoolean ignores case, so "TRUE" keeps the element and "yes" skips it.
                    String attribute = element.getAttribute(decodeString(-1340715030 - -(char) -2329, -1340583960 + -(char) -9521, (int) seed));
                    // a present attribute that is not "true" skips the element
                    if (attribute != null && !attribute.isEmpty() && !Boolean.parseBoolean(attribute)) {
                        continue;
                    }
                    // value and attribute2 must be non-null for an entry to be added; the other
                    // two attributes are read without a check.
                    String value = element.getAttribute(decodeString(-1340715030 - -(char) -2328, 1340583960 + (char) -7840, (int) seed));
                    String attribute2 = element.getAttribute(decodeString(-1340715030 - -(char) -2327, 1340583960 + (char) -8241, (int) seed));
                    if (seed > 0 && value != null && attribute2 != null) {
                        // The XmlEntry constructor receives value first, then the two unchecked
                        // attributes, and attribute2 last, which is not the order in which they
                        // are read above.
                        arrayList.add(new XmlEntry(value, element.getAttribute(decodeString(-1340715030 - -(char) -2326, -1340583960 + -(char) -840, (int) seed)), element.getAttribute(decodeString(-1340715030 - -(char) -2325, -1340715030 - -(char) -5572, (int) seed)), attribute2));
                    }
                }
            }
        }
        // The result is a mutable raw ArrayList; the XmlConfig constructor later wraps the list it
        // receives in a read-only view.
        return arrayList;
    }

    /**
     * Returns the trimmed value of the element's first child, or null when the element has no
     * children or that child has no node value, as with a nested element. Only the first child is
     * read, so for text split by a comment only the part before the comment comes back. For
     * example, content "  abc \n" gives "abc".
     */
    private static String readText(char keyHigh, Element element, char keyMid, int keyLow) {
        String nodeValue;
        // Rebuilds the 64-bit key split by parse: keyMid goes to bits 32 to 47 and keyLow, taken
        // as unsigned, to bits 0 to 31.
        long midBits = (((long) keyMid) << 48) >>> 16;
        long lowBits = (((long) keyLow) << 32) >>> 32;
        long key = (((long) keyHigh) << 48) | midBits | lowBits;
        Node firstChild = element.getFirstChild();
        if (firstChild == null) {
            nodeValue = null;
        } else {
            nodeValue = firstChild.getNodeValue();
        }
        // A null value is returned unchanged instead of being trimmed.
        return (nodeValue == null) ? nodeValue : nodeValue.trim();
    }

    // The getters read their fields through keyed reflective lookups.
    public String getDescription(long seed) {
        // Each getter passes its own field id and the caller's seed to
        // ReflectionHelper.resolveField, then reads that field from this instance. Any failure,
        // checked or unchecked, reaches the caller unwrapped through sneakyThrow.
        try {
            return (String) ReflectionHelper.resolveField(2964705750793651490L, seed).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getMode(long seed) {
        // Same pattern as the other seed-based getters, differing only in the field id.
        try {
            return (String) ReflectionHelper.resolveField(34854382758965859L, seed).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getLabel(long seed) {
        // Same pattern again; a failed lookup or access surfaces here as the original throwable.
        try {
            return (String) ReflectionHelper.resolveField(2769441307382674336L, seed).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getKey(long seed) {
        // Same pattern with a fourth field id; the seed is passed to the lookup as given.
        try {
            return (String) ReflectionHelper.resolveField(4505382654396737961L, seed).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public List getEntries(char keyHigh, char keyMid, int keyLow) {
        // Unlike the other getters, this one takes the key in three pieces and rebuilds the 64-bit
        // value before the lookup. Shifts bind tighter than |, so the pieces land where readText
        // puts them; pieces 1, 2 and 3 give 0x0001_0002_0000_0003.
        long key = (((long) keyHigh) << 48) | (((long) keyMid) << 48) >>> 16 | (((long) keyLow) << 32) >>> 32;
        try {
            return (List) ReflectionHelper.resolveField(4725099941246972354L, key).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased and never checked, so the throwable leaves as it
        // is even when it is a checked exception. The declared RuntimeException is never returned;
        // it only lets callers write throw sneakyThrow(...) so the compiler sees that path end.
        throw (T) thrown;
    }

    /**
     * Raw entries filled once by the static initializer; decodeString turns an entry into text on
     * first use.
     */
    private static final String[] encodedStrings;
    /**
     * Decoded strings, indexed like encodedStrings; a null slot has not been decoded yet.
     */
    private static final String[] stringCache;

    static {
        String s = "";
        int l = s.length();
        // Fifteen slots, so both sources together can yield at most fifteen segments; stringCache
        // is sized to match below.
        String[] strings = new String[15];
        int idx = 0;
        int ofs = -1;
        char limit = 8;
        int phase = -1;
        int keyMix = 124;
        // Walks a source string in segments. Each segment is followed by a character giving the
        // length of the next one, and the first length is fixed. Every character of a segment is
        // XORed with keyMix combined with a mask chosen by its position. The result is interned
        // and stored at the next index. When the first source runs out, a second source is
        // processed the same way with a first length of 37 and keyMix 6, and the loop ends after
        // it.
        while (true) {
            // ofs starts at -1, so this step lands on a segment's first character. After a
            // segment, ofs is left on the next length character, and this increment steps past it.
            ofs++;
            String part = s.substring(ofs, ofs + limit);
            final char[] array = part.toCharArray();
            int len = array.length;
            int i = 0;
            // the first character is always decoded
            do {
                int mask;
                // Position i mod 7 picks the mask, so position 7 reuses position 0's mask. For
                // keyMix 124 at position 0, the XOR value is 124 ^ 53 = 73.
                switch (i % 7) {
                    case 0:
                        mask = 53;
                        break;
                    case 1:
                        mask = 42;
                        break;
                    case 2:
                        mask = 74;
                        break;
                    case 3:
                        mask = 6;
                        break;
                    case 4:
                        mask = 61;
                        break;
                    case 5:
                        mask = 98;
                        break;
                    default:
                        mask = 66;
                }
                array[i] = (char) (array[i] ^ (keyMix ^ mask));
                i++;
            } while (i < len);
            // Interning makes equal decoded text share one instance.
            part = new String(array).intern();
            strings[idx++] = part;
            ofs = ofs + limit;
            // A length character follows the segment while text remains; reading it and continuing
            // moves to the next segment.
            if (ofs < l) {
                limit = s.charAt(ofs);
                continue;
            }
            // phase is -1 for the first source and 0 for the second, so reaching the end a second
            // time ends the loop.
            if (phase == 0) {
                break;
            }
            s = "";
            l = s.length();
            limit = 37;
            ofs = -1;
            keyMix = 6;
            phase = 0;
        }
        encodedStrings = strings;
        // The cache array is left empty and is filled slot by slot by decodeString.
        stringCache = new String[strings.length];
    }

    /**
     * Returns the decoded string for a slot, decoding and caching it on the first request. The
     * slot is the low 16 bits of indexBits ^ seed ^ 0xffffa94a, used directly as an index, so a
     * caller's constants must reduce to an existing slot for its seed. keyBits ^ seed supplies the
     * two running XOR keys. The cache is keyed by slot alone, so the first keyBits used for a slot
     * decide the cached text.
     */
    private static String decodeString(final int indexBits, final int keyBits, final int seed) {
        final int key = (indexBits ^ seed ^ 0xffffa94a) & 0xFFFF;
        // The check and the writes below are not synchronized, so two threads can both decode a
        // slot and each store an equal interned string.
        if (stringCache[key] == null) {
            final char[] array = encodedStrings[key].toCharArray();
            int base;
            // The low byte of the entry's first character selects a base value from a fixed
            // 256-entry table, and the base is subtracted from both key bytes below.
            switch (array[0] & 0xFF) {
                case 0: {
                    base = 71;
                    break;
                }
                case 1: {
                    base = 246;
                    break;
                }
                case 2: {
                    base = 75;
                    break;
                }
                case 3: {
                    base = 108;
                    break;
                }
                case 4: {
                    base = 126;
                    break;
                }
                case 5: {
                    base = 228;
                    break;
                }
                case 6: {
                    base = 106;
                    break;
                }
                case 7: {
                    base = 252;
                    break;
                }
                case 8: {
                    base = 203;
                    break;
                }
                case 9: {
                    base = 85;
                    break;
                }
                case 10: {
                    base = 84;
                    break;
                }
                case 11: {
                    base = 139;
                    break;
                }
                case 12: {
                    base = 248;
                    break;
                }
                case 13: {
                    base = 244;
                    break;
                }
                case 14: {
                    base = 213;
                    break;
                }
                case 15: {
                    base = 172;
                    break;
                }
                case 16: {
                    base = 222;
                    break;
                }
                case 17: {
                    base = 147;
                    break;
                }
                case 18: {
                    base = 175;
                    break;
                }
                case 19: {
                    base = 156;
                    break;
                }
                case 20: {
                    base = 18;
                    break;
                }
                case 21: {
                    base = 141;
                    break;
                }
                case 22: {
                    base = 98;
                    break;
                }
                case 23: {
                    base = 51;
                    break;
                }
                case 24: {
                    base = 91;
                    break;
                }
                case 25: {
                    base = 90;
                    break;
                }
                case 26: {
                    base = 42;
                    break;
                }
                case 27: {
                    base = 216;
                    break;
                }
                case 28: {
                    base = 128;
                    break;
                }
                case 29: {
                    base = 53;
                    break;
                }
                case 30: {
                    base = 136;
                    break;
                }
                case 31: {
                    base = 81;
                    break;
                }
                case 32: {
                    base = 73;
                    break;
                }
                case 33: {
                    base = 226;
                    break;
                }
                case 34: {
                    base = 132;
                    break;
                }
                case 35: {
                    base = 78;
                    break;
                }
                case 36: {
                    base = 173;
                    break;
                }
                case 37: {
                    base = 138;
                    break;
                }
                case 38: {
                    base = 233;
                    break;
                }
                case 39: {
                    base = 194;
                    break;
                }
                case 40: {
                    base = 124;
                    break;
                }
                case 41: {
                    base = 101;
                    break;
                }
                case 42: {
                    base = 182;
                    break;
                }
                case 43: {
                    base = 133;
                    break;
                }
                case 44: {
                    base = 174;
                    break;
                }
                case 45: {
                    base = 88;
                    break;
                }
                case 46: {
                    base = 7;
                    break;
                }
                case 47: {
                    base = 204;
                    break;
                }
                case 48: {
                    base = 100;
                    break;
                }
                case 49: {
                    base = 155;
                    break;
                }
                case 50: {
                    base = 80;
                    break;
                }
                case 51: {
                    base = 127;
                    break;
                }
                case 52: {
                    base = 67;
                    break;
                }
                case 53: {
                    base = 12;
                    break;
                }
                case 54: {
                    base = 152;
                    break;
                }
                case 55: {
                    base = 242;
                    break;
                }
                case 56: {
                    base = 46;
                    break;
                }
                case 57: {
                    base = 164;
                    break;
                }
                case 58: {
                    base = 190;
                    break;
                }
                case 59: {
                    base = 95;
                    break;
                }
                case 60: {
                    base = 167;
                    break;
                }
                case 61: {
                    base = 151;
                    break;
                }
                case 62: {
                    base = 211;
                    break;
                }
                case 63: {
                    base = 44;
                    break;
                }
                case 64: {
                    base = 181;
                    break;
                }
                case 65: {
                    base = 52;
                    break;
                }
                case 66: {
                    base = 37;
                    break;
                }
                case 67: {
                    base = 134;
                    break;
                }
                case 68: {
                    base = 70;
                    break;
                }
                case 69: {
                    base = 38;
                    break;
                }
                case 70: {
                    base = 17;
                    break;
                }
                case 71: {
                    base = 69;
                    break;
                }
                case 72: {
                    base = 185;
                    break;
                }
                case 73: {
                    base = 68;
                    break;
                }
                case 74: {
                    base = 180;
                    break;
                }
                case 75: {
                    base = 64;
                    break;
                }
                case 76: {
                    base = 243;
                    break;
                }
                case 77: {
                    base = 3;
                    break;
                }
                case 78: {
                    base = 96;
                    break;
                }
                case 79: {
                    base = 6;
                    break;
                }
                case 80: {
                    base = 45;
                    break;
                }
                case 81: {
                    base = 35;
                    break;
                }
                case 82: {
                    base = 59;
                    break;
                }
                case 83: {
                    base = 162;
                    break;
                }
                case 84: {
                    base = 153;
                    break;
                }
                case 85: {
                    base = 168;
                    break;
                }
                case 86: {
                    base = 39;
                    break;
                }
                case 87: {
                    base = 197;
                    break;
                }
                case 88: {
                    base = 163;
                    break;
                }
                case 89: {
                    base = 4;
                    break;
                }
                case 90: {
                    base = 23;
                    break;
                }
                case 91: {
                    base = 13;
                    break;
                }
                case 92: {
                    base = 241;
                    break;
                }
                case 93: {
                    base = 223;
                    break;
                }
                case 94: {
                    base = 183;
                    break;
                }
                case 95: {
                    base = 201;
                    break;
                }
                case 96: {
                    base = 5;
                    break;
                }
                case 97: {
                    base = 112;
                    break;
                }
                case 98: {
                    base = 186;
                    break;
                }
                case 99: {
                    base = 221;
                    break;
                }
                case 100: {
                    base = 89;
                    break;
                }
                case 101: {
                    base = 224;
                    break;
                }
                case 102: {
                    base = 16;
                    break;
                }
                case 103: {
                    base = 207;
                    break;
                }
                case 104: {
                    base = 170;
                    break;
                }
                case 105: {
                    base = 130;
                    break;
                }
                case 106: {
                    base = 240;
                    break;
                }
                case 107: {
                    base = 22;
                    break;
                }
                case 108: {
                    base = 148;
                    break;
                }
                case 109: {
                    base = 74;
                    break;
                }
                case 110: {
                    base = 31;
                    break;
                }
                case 111: {
                    base = 24;
                    break;
                }
                case 112: {
                    base = 97;
                    break;
                }
                case 113: {
                    base = 29;
                    break;
                }
                case 114: {
                    base = 208;
                    break;
                }
                case 115: {
                    base = 107;
                    break;
                }
                case 116: {
                    base = 116;
                    break;
                }
                case 117: {
                    base = 154;
                    break;
                }
                case 118: {
                    base = 253;
                    break;
                }
                case 119: {
                    base = 92;
                    break;
                }
                case 120: {
                    base = 117;
                    break;
                }
                case 121: {
                    base = 247;
                    break;
                }
                case 122: {
                    base = 135;
                    break;
                }
                case 123: {
                    base = 193;
                    break;
                }
                case 124: {
                    base = 179;
                    break;
                }
                case 125: {
                    base = 87;
                    break;
                }
                case 126: {
                    base = 25;
                    break;
                }
                case 127: {
                    base = 255;
                    break;
                }
                case 128: {
                    base = 231;
                    break;
                }
                case 129: {
                    base = 49;
                    break;
                }
                case 130: {
                    base = 113;
                    break;
                }
                case 131: {
                    base = 34;
                    break;
                }
                case 132: {
                    base = 115;
                    break;
                }
                case 133: {
                    base = 79;
                    break;
                }
                case 134: {
                    base = 110;
                    break;
                }
                case 135: {
                    base = 28;
                    break;
                }
                case 136: {
                    base = 121;
                    break;
                }
                case 137: {
                    base = 209;
                    break;
                }
                case 138: {
                    base = 120;
                    break;
                }
                case 139: {
                    base = 129;
                    break;
                }
                case 140: {
                    base = 217;
                    break;
                }
                case 141: {
                    base = 200;
                    break;
                }
                case 142: {
                    base = 215;
                    break;
                }
                case 143: {
                    base = 83;
                    break;
                }
                case 144: {
                    base = 230;
                    break;
                }
                case 145: {
                    base = 177;
                    break;
                }
                case 146: {
                    base = 105;
                    break;
                }
                case 147: {
                    base = 54;
                    break;
                }
                case 148: {
                    base = 178;
                    break;
                }
                case 149: {
                    base = 58;
                    break;
                }
                case 150: {
                    base = 188;
                    break;
                }
                case 151: {
                    base = 43;
                    break;
                }
                case 152: {
                    base = 235;
                    break;
                }
                case 153: {
                    base = 176;
                    break;
                }
                case 154: {
                    base = 198;
                    break;
                }
                case 155: {
                    base = 142;
                    break;
                }
                case 156: {
                    base = 103;
                    break;
                }
                case 157: {
                    base = 36;
                    break;
                }
                case 158: {
                    base = 218;
                    break;
                }
                case 159: {
                    base = 72;
                    break;
                }
                case 160: {
                    base = 57;
                    break;
                }
                case 161: {
                    base = 238;
                    break;
                }
                case 162: {
                    base = 15;
                    break;
                }
                case 163: {
                    base = 191;
                    break;
                }
                case 164: {
                    base = 0;
                    break;
                }
                case 165: {
                    base = 149;
                    break;
                }
                case 166: {
                    base = 161;
                    break;
                }
                case 167: {
                    base = 77;
                    break;
                }
                case 168: {
                    base = 65;
                    break;
                }
                case 169: {
                    base = 202;
                    break;
                }
                case 170: {
                    base = 104;
                    break;
                }
                case 171: {
                    base = 237;
                    break;
                }
                case 172: {
                    base = 157;
                    break;
                }
                case 173: {
                    base = 119;
                    break;
                }
                case 174: {
                    base = 8;
                    break;
                }
                case 175: {
                    base = 33;
                    break;
                }
                case 176: {
                    base = 26;
                    break;
                }
                case 177: {
                    base = 102;
                    break;
                }
                case 178: {
                    base = 150;
                    break;
                }
                case 179: {
                    base = 145;
                    break;
                }
                case 180: {
                    base = 40;
                    break;
                }
                case 181: {
                    base = 189;
                    break;
                }
                case 182: {
                    base = 99;
                    break;
                }
                case 183: {
                    base = 165;
                    break;
                }
                case 184: {
                    base = 30;
                    break;
                }
                case 185: {
                    base = 2;
                    break;
                }
                case 186: {
                    base = 11;
                    break;
                }
                case 187: {
                    base = 50;
                    break;
                }
                case 188: {
                    base = 214;
                    break;
                }
                case 189: {
                    base = 249;
                    break;
                }
                case 190: {
                    base = 199;
                    break;
                }
                case 191: {
                    base = 123;
                    break;
                }
                case 192: {
                    base = 187;
                    break;
                }
                case 193: {
                    base = 48;
                    break;
                }
                case 194: {
                    base = 166;
                    break;
                }
                case 195: {
                    base = 195;
                    break;
                }
                case 196: {
                    base = 125;
                    break;
                }
                case 197: {
                    base = 227;
                    break;
                }
                case 198: {
                    base = 212;
                    break;
                }
                case 199: {
                    base = 111;
                    break;
                }
                case 200: {
                    base = 229;
                    break;
                }
                case 201: {
                    base = 210;
                    break;
                }
                case 202: {
                    base = 146;
                    break;
                }
                case 203: {
                    base = 169;
                    break;
                }
                case 204: {
                    base = 47;
                    break;
                }
                case 205: {
                    base = 236;
                    break;
                }
                case 206: {
                    base = 1;
                    break;
                }
                case 207: {
                    base = 32;
                    break;
                }
                case 208: {
                    base = 245;
                    break;
                }
                case 209: {
                    base = 55;
                    break;
                }
                case 210: {
                    base = 122;
                    break;
                }
                case 211: {
                    base = 160;
                    break;
                }
                case 212: {
                    base = 219;
                    break;
                }
                case 213: {
                    base = 63;
                    break;
                }
                case 214: {
                    base = 251;
                    break;
                }
                case 215: {
                    base = 62;
                    break;
                }
                case 216: {
                    base = 10;
                    break;
                }
                case 217: {
                    base = 192;
                    break;
                }
                case 218: {
                    base = 184;
                    break;
                }
                case 219: {
                    base = 61;
                    break;
                }
                case 220: {
                    base = 76;
                    break;
                }
                case 221: {
                    base = 206;
                    break;
                }
                case 222: {
                    base = 232;
                    break;
                }
                case 223: {
                    base = 60;
                    break;
                }
                case 224: {
                    base = 158;
                    break;
                }
                case 225: {
                    base = 144;
                    break;
                }
                case 226: {
                    base = 140;
                    break;
                }
                case 227: {
                    base = 20;
                    break;
                }
                case 228: {
                    base = 86;
                    break;
                }
                case 229: {
                    base = 27;
                    break;
                }
                case 230: {
                    base = 220;
                    break;
                }
                case 231: {
                    base = 94;
                    break;
                }
                case 232: {
                    base = 205;
                    break;
                }
                case 233: {
                    base = 118;
                    break;
                }
                case 234: {
                    base = 9;
                    break;
                }
                case 235: {
                    base = 225;
                    break;
                }
                case 236: {
                    base = 66;
                    break;
                }
                case 237: {
                    base = 109;
                    break;
                }
                case 238: {
                    base = 56;
                    break;
                }
                case 239: {
                    base = 171;
                    break;
                }
                case 240: {
                    base = 93;
                    break;
                }
                case 241: {
                    base = 196;
                    break;
                }
                case 242: {
                    base = 143;
                    break;
                }
                case 243: {
                    base = 114;
                    break;
                }
                case 244: {
                    base = 19;
                    break;
                }
                case 245: {
                    base = 41;
                    break;
                }
                case 246: {
                    base = 234;
                    break;
                }
                case 247: {
                    base = 82;
                    break;
                }
                case 248: {
                    base = 21;
                    break;
                }
                case 249: {
                    base = 250;
                    break;
                }
                case 250: {
                    base = 131;
                    break;
                }
                case 251: {
                    base = 14;
                    break;
                }
                case 252: {
                    base = 254;
                    break;
                }
                case 253: {
                    base = 137;
                    break;
                }
                case 254: {
                    base = 239;
                    break;
                }
                // Cases 0 to 254 are listed, so only a low byte of 255 reaches here.
                default: {
                    base = 159;
                    break;
                }
            }
            final int mixed;
            int hiKey;
            // The low byte of keyBits ^ seed minus base, wrapped into 0 to 255, starts the key for
            // even positions. For example, low byte 16 with base 71 gives 16 - 71 = -55, which
            // wraps to 201.
            int loKey = hiKey = ((mixed = keyBits ^ seed) & 0xFF) - base;
            if (loKey < 0) {
                loKey += 256;
            }
            // Bits 8 to 15 of the same value, minus base and wrapped the same way, start the key
            // for odd positions.
            int hiStart = (mixed & 0xFFFF) >>> 8;
            if ((hiKey = hiStart - base) < 0) {
                hiKey += 256;
            }
            // Even and odd positions use separate keys that change independently. After each
            // character, its key is rotated right by three bits within a byte, XORed with the
            // character just decoded and cut to 8 bits, so each later character depends on the
            // earlier ones of the same parity. For example, key 201 (11001001) rotates to 57
            // (00111001) before that XOR.
            for (int i = 0; i < array.length; ++i) {
                if (i % 2 == 0) {
                    array[i] ^= (char) loKey;
                    loKey = (((loKey = (loKey >>> 3 | loKey << 5)) ^ array[i]) & 0xFF);
                }
                else {
                    array[i] ^= (char) hiKey;
                    hiKey = (((hiKey = (hiKey >>> 3 | hiKey << 5)) ^ array[i]) & 0xFF);
                }
            }
            // The decoded text is stored, then replaced by its interned instance, so every caller
            // of this slot gets the same reference.
            stringCache[key] = "" + new String(array);
            stringCache[key] = stringCache[key].intern();
        }
        // Later calls for this slot return the cached value without using keyBits again.
        return stringCache[key];
    }
}
