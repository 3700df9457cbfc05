package com.jetbrains.config.xml;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.Nullable;

public class BeanReflector {

    // the caches and the ignored names are read and written through ReflectionHelper

    private final static ConcurrentHashMap<Class, List<Property2>> propertyCache;

    private final static ConcurrentHashMap<Class, MethodHandle> handleCache;

    private static Set<String> ignoredNames;

    private static final String[] encryptedStrings;

    private static final String[] decryptedStrings;

    /**
     * @return true if the property name is in the ignored names
     */
    public static boolean isIgnored(long key, String name) {
        try {
            return ((Set) ReflectionHelper.resolveField(9166255676342483196L, key).get(null)).contains(name);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    public static List getProperties(long key, Class type) {
        try {
            long l1 = key ^ 0x5af656468f6aL;
            boolean bl = AgreementException.isActive();
            List list = (List) ((ConcurrentHashMap) ReflectionHelper.resolveField(-4135940075673954611L, key).get(null)).get(type);
            if (bl || list != null) {
                return list;
            }
            list = (List) call(ReflectionHelper.resolveMethod(-4135753382380533463L, key), null, new Object[]{type, l1});
            ((ConcurrentHashMap) ReflectionHelper.resolveField(-4135940075673954611L, key).get(null)).put(type, list);
            return list;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static List collectProperties(Class cls, long key) {
        try {
            long l = key ^ 0xca93b336c5L;


            long l1 = key ^ 0x24dd2dcde1a0L;

            boolean bl = AgreementException.isActive();
            try {
                List<Property2> properties = new ArrayList<>();
                PropertyDescriptor[] pdList = Introspector.getBeanInfo(cls).getPropertyDescriptors();
                for (int i = 0, pdListLength = pdList.length; i < pdListLength; i++) {
                    PropertyDescriptor propertyDescriptor = pdList[i];
                    String name = propertyDescriptor.getName();

                    boolean ignored = (Boolean) call(ReflectionHelper.resolveMethod(5328028242494983363L, key), null, new Object[]{l, name});
                    if (bl) {
                        break;
                    }
                    if (ignored) {
                        if (key <= 0L) {
                            // a non-positive key checks the same descriptor again
                            i--;
                        }
                        continue;
                    }

                    properties.add(new Property2(name, propertyDescriptor.getPropertyType(), propertyDescriptor.getReadMethod(), propertyDescriptor.getWriteMethod(), l1));
                }
                return properties;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Nullable
    private static MethodHandle findMethodHandle(Class cls, long l) throws NoSuchMethodException, IllegalAccessException {
        try {
            boolean bl = AgreementException.isActive();

            ConcurrentHashMap cache = (ConcurrentHashMap) ReflectionHelper.resolveField(-7052833938614100147L, l).get(null);
            if (l <= 0L) {
                // a non-positive key hands back the cache itself, which fails the cast
                return (MethodHandle) (Object) cache;
            }
            if (bl || cache.containsKey(cls)) {
                return (MethodHandle) cache.get(cls);
            }
            MethodHandle methodHandle;

            MethodHandles.Lookup lookup = (MethodHandles.Lookup) call(ReflectionHelper.resolveMethod(-7033842615622338588L, l), null, new Object[0]);


            try {
                String name = decryptString(1267184760 - (char) -29169, -1267184760 - -20397, (int) l);
                Object methodType = call(ReflectionHelper.resolveMethod(-7052748065829656399L, l), null, new Object[]{String.class, String.class, new Class[0]});
                methodHandle = (MethodHandle) call(ReflectionHelper.resolveMethod(-7052688416478177731L, l), lookup, new Object[]{cls, name, methodType});
                ((ConcurrentHashMap) ReflectionHelper.resolveField(-7052833938614100147L, l).get(null)).put(cls, methodHandle);
                return methodHandle;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    public static String describe(long l, Object object) {
        try {
            long l1 = l ^ 0x28ac5def3e80L;
            long l3 = l ^ 0x5367a06398f1L;
            int n = (int) (l3 >>> 48);
            int n2 = (int) (l3 << 16 >>> 48);

            int n3 = (int) (l3 << 32 >>> 32);
            long l5 = l ^ 0x6140610d94fL;
            int n4 = (int) (l5 >>> 48);
            int n5 = (int) (l5 << 16 >>> 48);
            int n6 = (int) (l5 << 32 >>> 32);
            long l6 = l ^ 0x69b8949f6607L;
            StringBuilder stringBuilder = new StringBuilder();
            Class clazz = object.getClass();
            stringBuilder.append(clazz.getSimpleName());
            stringBuilder.append("");
            boolean bl = AgreementException.isActive();
            boolean first = true;
            Iterator iterator = ((List) call(ReflectionHelper.resolveMethod(-503279714408751544L, l), null, new Object[]{l1, clazz})).iterator();
            while (iterator.hasNext()) {
                Property2 property2 = (Property2) iterator.next();
                try {
                    String string2 = (String) call(ReflectionHelper.resolveMethod(-503405405682813394L, l), property2, new Object[]{(char) n, (char) n2, n3});
                    Method method = (Method) call(ReflectionHelper.resolveMethod(-503745726059357052L, l), property2, new Object[]{(char) n4, (char) n5, n6});
                    Object object2 = call(ReflectionHelper.resolveMethod(-445394133990976173L, l), method, new Object[]{object, new Object[0]});
                    if (bl) {
                        break;
                    }
                    Annotation annotation = (Annotation) call(ReflectionHelper.resolveMethod(-568746452135300647L, l), method, new Object[]{Masked.class});
                    String string;
                    if (l > 0L && annotation == null) {
                        MethodHandle methodHandle = (MethodHandle) call(ReflectionHelper.resolveMethod(-568834867674965667L, l), null, new Object[]{clazz, l6});
                        if (methodHandle != null) {
                            Object bound = call(ReflectionHelper.resolveMethod(-568641130641842664L, l), methodHandle, new Object[]{object});
                            string = (String) call(ReflectionHelper.resolveMethod(-568703769366082422L, l), bound, new Object[]{Arrays.asList(string2, object2)});
                        } else {
                            string = String.valueOf(object2);
                        }
                    } else if (annotation == null || (l > 0L && object2 == null)) {
                        string = "";
                    } else {
                        // non-empty values of masked properties are replaced by a fixed text
                        string = object2.toString();
                        if (!string.isEmpty()) {
                            string = decryptString(-552066840 - -8071, -552066840 - -13524, (int) l);
                        }
                    }
                    if (l <= 0L) {
                        stringBuilder.append(decryptString(-552066840 - -8068, 552066840 - 17099, (int) l));
                        continue;
                    }
                    if (first) {
                        first = false;
                    } else {
                        stringBuilder.append(decryptString(-552066840 - -8068, 552066840 - 17099, (int) l));
                    }
                    stringBuilder.append(string2);
                    stringBuilder.append(decryptString(-552066840 - -8069, 552066840 + 6074, (int) l));
                    stringBuilder.append(string);
                    stringBuilder.append("");
                } catch (ReflectiveOperationException reflectiveOperationException) {
                    reflectiveOperationException.printStackTrace();
                } catch (Throwable throwable) {
                    throw new RuntimeException(throwable);
                }
                if (bl) {
                    break;
                }
            }
            stringBuilder.append("");
            return stringBuilder.toString();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // invokes the method and rethrows what the invoked method itself threw
    private static Object call(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    private static String decryptString(int constantID, int arg, int xorKey) {
        int n = (constantID ^ xorKey ^ 0xffffbbb3) & 0xFFFF;
        if (decryptedStrings[n] == null) {
            String arg2 = encryptedStrings[n];
            char[] charArray = arg2.toCharArray();
            int n2 = 0;
            switch (charArray[0] & 0xFF) {
                case 0: {
                    n2 = 71;
                    break;
                }
                case 1: {
                    n2 = 4;
                    break;
                }
                case 2: {
                    n2 = 164;
                    break;
                }
                case 3: {
                    n2 = 48;
                    break;
                }
                case 4: {
                    n2 = 57;
                    break;
                }
                case 5: {
                    n2 = 40;
                    break;
                }
                case 6: {
                    n2 = 182;
                    break;
                }
                case 7: {
                    n2 = 29;
                    break;
                }
                case 8: {
                    n2 = 130;
                    break;
                }
                case 9: {
                    n2 = 120;
                    break;
                }
                case 10: {
                    n2 = 154;
                    break;
                }
                case 11: {
                    n2 = 173;
                    break;
                }
                case 12: {
                    n2 = 175;
                    break;
                }
                case 13: {
                    n2 = 85;
                    break;
                }
                case 14: {
                    n2 = 14;
                    break;
                }
                case 15: {
                    n2 = 42;
                    break;
                }
                case 16: {
                    n2 = 15;
                    break;
                }
                case 17: {
                    n2 = 18;
                    break;
                }
                case 18: {
                    n2 = 141;
                    break;
                }
                case 19: {
                    n2 = 180;
                    break;
                }
                case 20: {
                    n2 = 249;
                    break;
                }
                case 21: {
                    n2 = 26;
                    break;
                }
                case 22: {
                    n2 = 83;
                    break;
                }
                case 23: {
                    n2 = 148;
                    break;
                }
                case 24: {
                    n2 = 86;
                    break;
                }
                case 25: {
                    n2 = 43;
                    break;
                }
                case 26: {
                    n2 = 79;
                    break;
                }
                case 27: {
                    n2 = 132;
                    break;
                }
                case 28: {
                    n2 = 233;
                    break;
                }
                case 29: {
                    n2 = 207;
                    break;
                }
                case 30: {
                    n2 = 221;
                    break;
                }
                case 31: {
                    n2 = 35;
                    break;
                }
                case 32: {
                    n2 = 244;
                    break;
                }
                case 33: {
                    n2 = 183;
                    break;
                }
                case 34: {
                    n2 = 238;
                    break;
                }
                case 35: {
                    n2 = 52;
                    break;
                }
                case 36: {
                    n2 = 30;
                    break;
                }
                case 37: {
                    n2 = 135;
                    break;
                }
                case 38: {
                    n2 = 95;
                    break;
                }
                case 39: {
                    n2 = 97;
                    break;
                }
                case 40: {
                    n2 = 224;
                    break;
                }
                case 41: {
                    n2 = 179;
                    break;
                }
                case 42: {
                    n2 = 87;
                    break;
                }
                case 43: {
                    n2 = 123;
                    break;
                }
                case 44: {
                    n2 = 24;
                    break;
                }
                case 45: {
                    n2 = 126;
                    break;
                }
                case 46: {
                    n2 = 70;
                    break;
                }
                case 47: {
                    n2 = 252;
                    break;
                }
                case 48: {
                    n2 = 149;
                    break;
                }
                case 49: {
                    n2 = 131;
                    break;
                }
                case 50: {
                    n2 = 223;
                    break;
                }
                case 51: {
                    n2 = 102;
                    break;
                }
                case 52: {
                    n2 = 88;
                    break;
                }
                case 53: {
                    n2 = 10;
                    break;
                }
                case 54: {
                    n2 = 91;
                    break;
                }
                case 55: {
                    n2 = 127;
                    break;
                }
                case 56: {
                    n2 = 41;
                    break;
                }
                case 57: {
                    n2 = 209;
                    break;
                }
                case 58: {
                    n2 = 2;
                    break;
                }
                case 59: {
                    n2 = 58;
                    break;
                }
                case 60: {
                    n2 = 16;
                    break;
                }
                case 61: {
                    n2 = 185;
                    break;
                }
                case 62: {
                    n2 = 214;
                    break;
                }
                case 63: {
                    n2 = 125;
                    break;
                }
                case 64: {
                    n2 = 245;
                    break;
                }
                case 65: {
                    n2 = 140;
                    break;
                }
                case 66: {
                    n2 = 90;
                    break;
                }
                case 67: {
                    n2 = 201;
                    break;
                }
                case 68: {
                    n2 = 75;
                    break;
                }
                case 69: {
                    n2 = 220;
                    break;
                }
                case 70: {
                    n2 = 163;
                    break;
                }
                case 71: {
                    n2 = 203;
                    break;
                }
                case 72: {
                    n2 = 27;
                    break;
                }
                case 73: {
                    n2 = 36;
                    break;
                }
                case 74: {
                    n2 = 112;
                    break;
                }
                case 75: {
                    n2 = 82;
                    break;
                }
                case 76: {
                    n2 = 254;
                    break;
                }
                case 77: {
                    n2 = 74;
                    break;
                }
                case 78: {
                    n2 = 239;
                    break;
                }
                case 79: {
                    n2 = 160;
                    break;
                }
                case 80: {
                    n2 = 63;
                    break;
                }
                case 81: {
                    n2 = 210;
                    break;
                }
                case 82: {
                    n2 = 159;
                    break;
                }
                case 83: {
                    n2 = 65;
                    break;
                }
                case 84: {
                    n2 = 34;
                    break;
                }
                case 85: {
                    n2 = 167;
                    break;
                }
                case 86: {
                    n2 = 174;
                    break;
                }
                case 87: {
                    n2 = 134;
                    break;
                }
                case 88: {
                    n2 = 64;
                    break;
                }
                case 89: {
                    n2 = 6;
                    break;
                }
                case 90: {
                    n2 = 229;
                    break;
                }
                case 91: {
                    n2 = 143;
                    break;
                }
                case 92: {
                    n2 = 246;
                    break;
                }
                case 93: {
                    n2 = 166;
                    break;
                }
                case 94: {
                    n2 = 77;
                    break;
                }
                case 95: {
                    n2 = 56;
                    break;
                }
                case 96: {
                    n2 = 165;
                    break;
                }
                case 97: {
                    n2 = 68;
                    break;
                }
                case 98: {
                    n2 = 137;
                    break;
                }
                case 99: {
                    n2 = 61;
                    break;
                }
                case 100: {
                    n2 = 96;
                    break;
                }
                case 101: {
                    n2 = 200;
                    break;
                }
                case 102: {
                    n2 = 247;
                    break;
                }
                case 103: {
                    n2 = 66;
                    break;
                }
                case 104: {
                    n2 = 169;
                    break;
                }
                case 105: {
                    n2 = 45;
                    break;
                }
                case 106: {
                    n2 = 117;
                    break;
                }
                case 107: {
                    n2 = 9;
                    break;
                }
                case 108: {
                    n2 = 81;
                    break;
                }
                case 109: {
                    n2 = 62;
                    break;
                }
                case 110: {
                    n2 = 106;
                    break;
                }
                case 111: {
                    n2 = 78;
                    break;
                }
                case 112: {
                    n2 = 73;
                    break;
                }
                case 113: {
                    n2 = 158;
                    break;
                }
                case 114: {
                    n2 = 59;
                    break;
                }
                case 115: {
                    n2 = 49;
                    break;
                }
                case 116: {
                    n2 = 236;
                    break;
                }
                case 117: {
                    n2 = 251;
                    break;
                }
                case 118: {
                    n2 = 115;
                    break;
                }
                case 119: {
                    n2 = 152;
                    break;
                }
                case 120: {
                    n2 = 100;
                    break;
                }
                case 121: {
                    n2 = 172;
                    break;
                }
                case 122: {
                    n2 = 188;
                    break;
                }
                case 123: {
                    n2 = 116;
                    break;
                }
                case 124: {
                    n2 = 225;
                    break;
                }
                case 125: {
                    n2 = 161;
                    break;
                }
                case 126: {
                    n2 = 17;
                    break;
                }
                case 127: {
                    n2 = 153;
                    break;
                }
                case 128: {
                    n2 = 113;
                    break;
                }
                case 129: {
                    n2 = 240;
                    break;
                }
                case 130: {
                    n2 = 248;
                    break;
                }
                case 131: {
                    n2 = 109;
                    break;
                }
                case 132: {
                    n2 = 151;
                    break;
                }
                case 133: {
                    n2 = 99;
                    break;
                }
                case 134: {
                    n2 = 0;
                    break;
                }
                case 135: {
                    n2 = 206;
                    break;
                }
                case 136: {
                    n2 = 228;
                    break;
                }
                case 137: {
                    n2 = 5;
                    break;
                }
                case 138: {
                    n2 = 234;
                    break;
                }
                case 139: {
                    n2 = 98;
                    break;
                }
                case 140: {
                    n2 = 150;
                    break;
                }
                case 141: {
                    n2 = 217;
                    break;
                }
                case 142: {
                    n2 = 89;
                    break;
                }
                case 143: {
                    n2 = 7;
                    break;
                }
                case 144: {
                    n2 = 144;
                    break;
                }
                case 145: {
                    n2 = 11;
                    break;
                }
                case 146: {
                    n2 = 195;
                    break;
                }
                case 147: {
                    n2 = 242;
                    break;
                }
                case 148: {
                    n2 = 46;
                    break;
                }
                case 149: {
                    n2 = 20;
                    break;
                }
                case 150: {
                    n2 = 219;
                    break;
                }
                case 151: {
                    n2 = 92;
                    break;
                }
                case 152: {
                    n2 = 33;
                    break;
                }
                case 153: {
                    n2 = 231;
                    break;
                }
                case 154: {
                    n2 = 13;
                    break;
                }
                case 155: {
                    n2 = 157;
                    break;
                }
                case 156: {
                    n2 = 212;
                    break;
                }
                case 157: {
                    n2 = 47;
                    break;
                }
                case 158: {
                    n2 = 139;
                    break;
                }
                case 159: {
                    n2 = 122;
                    break;
                }
                case 160: {
                    n2 = 107;
                    break;
                }
                case 161: {
                    n2 = 177;
                    break;
                }
                case 162: {
                    n2 = 250;
                    break;
                }
                case 163: {
                    n2 = 39;
                    break;
                }
                case 164: {
                    n2 = 103;
                    break;
                }
                case 165: {
                    n2 = 129;
                    break;
                }
                case 166: {
                    n2 = 37;
                    break;
                }
                case 167: {
                    n2 = 198;
                    break;
                }
                case 168: {
                    n2 = 190;
                    break;
                }
                case 169: {
                    n2 = 255;
                    break;
                }
                case 170: {
                    n2 = 118;
                    break;
                }
                case 171: {
                    n2 = 94;
                    break;
                }
                case 172: {
                    n2 = 111;
                    break;
                }
                case 173: {
                    n2 = 142;
                    break;
                }
                case 174: {
                    n2 = 23;
                    break;
                }
                case 175: {
                    n2 = 1;
                    break;
                }
                case 176: {
                    n2 = 192;
                    break;
                }
                case 177: {
                    n2 = 204;
                    break;
                }
                case 178: {
                    n2 = 51;
                    break;
                }
                case 179: {
                    n2 = 176;
                    break;
                }
                case 180: {
                    n2 = 253;
                    break;
                }
                case 181: {
                    n2 = 32;
                    break;
                }
                case 182: {
                    n2 = 196;
                    break;
                }
                case 183: {
                    n2 = 187;
                    break;
                }
                case 184: {
                    n2 = 136;
                    break;
                }
                case 185: {
                    n2 = 155;
                    break;
                }
                case 186: {
                    n2 = 193;
                    break;
                }
                case 187: {
                    n2 = 104;
                    break;
                }
                case 188: {
                    n2 = 191;
                    break;
                }
                case 189: {
                    n2 = 170;
                    break;
                }
                case 190: {
                    n2 = 147;
                    break;
                }
                case 191: {
                    n2 = 208;
                    break;
                }
                case 192: {
                    n2 = 121;
                    break;
                }
                case 193: {
                    n2 = 93;
                    break;
                }
                case 194: {
                    n2 = 230;
                    break;
                }
                case 195: {
                    n2 = 197;
                    break;
                }
                case 196: {
                    n2 = 28;
                    break;
                }
                case 197: {
                    n2 = 119;
                    break;
                }
                case 198: {
                    n2 = 194;
                    break;
                }
                case 199: {
                    n2 = 232;
                    break;
                }
                case 200: {
                    n2 = 215;
                    break;
                }
                case 201: {
                    n2 = 54;
                    break;
                }
                case 202: {
                    n2 = 227;
                    break;
                }
                case 203: {
                    n2 = 216;
                    break;
                }
                case 204: {
                    n2 = 22;
                    break;
                }
                case 205: {
                    n2 = 178;
                    break;
                }
                case 206: {
                    n2 = 124;
                    break;
                }
                case 207: {
                    n2 = 55;
                    break;
                }
                case 208: {
                    n2 = 50;
                    break;
                }
                case 209: {
                    n2 = 53;
                    break;
                }
                case 210: {
                    n2 = 21;
                    break;
                }
                case 211: {
                    n2 = 31;
                    break;
                }
                case 212: {
                    n2 = 44;
                    break;
                }
                case 213: {
                    n2 = 211;
                    break;
                }
                case 214: {
                    n2 = 162;
                    break;
                }
                case 215: {
                    n2 = 226;
                    break;
                }
                case 216: {
                    n2 = 60;
                    break;
                }
                case 217: {
                    n2 = 128;
                    break;
                }
                case 218: {
                    n2 = 25;
                    break;
                }
                case 219: {
                    n2 = 189;
                    break;
                }
                case 220: {
                    n2 = 156;
                    break;
                }
                case 221: {
                    n2 = 8;
                    break;
                }
                case 222: {
                    n2 = 184;
                    break;
                }
                case 223: {
                    n2 = 241;
                    break;
                }
                case 224: {
                    n2 = 3;
                    break;
                }
                case 225: {
                    n2 = 168;
                    break;
                }
                case 226: {
                    n2 = 243;
                    break;
                }
                case 227: {
                    n2 = 12;
                    break;
                }
                case 228: {
                    n2 = 213;
                    break;
                }
                case 229: {
                    n2 = 145;
                    break;
                }
                case 230: {
                    n2 = 80;
                    break;
                }
                case 231: {
                    n2 = 76;
                    break;
                }
                case 232: {
                    n2 = 186;
                    break;
                }
                case 233: {
                    n2 = 114;
                    break;
                }
                case 234: {
                    n2 = 171;
                    break;
                }
                case 235: {
                    n2 = 235;
                    break;
                }
                case 236: {
                    n2 = 138;
                    break;
                }
                case 237: {
                    n2 = 105;
                    break;
                }
                case 238: {
                    n2 = 222;
                    break;
                }
                case 239: {
                    n2 = 101;
                    break;
                }
                case 240: {
                    n2 = 19;
                    break;
                }
                case 241: {
                    n2 = 181;
                    break;
                }
                case 242: {
                    n2 = 202;
                    break;
                }
                case 243: {
                    n2 = 110;
                    break;
                }
                case 244: {
                    n2 = 38;
                    break;
                }
                case 245: {
                    n2 = 237;
                    break;
                }
                case 246: {
                    n2 = 67;
                    break;
                }
                case 247: {
                    n2 = 108;
                    break;
                }
                case 248: {
                    n2 = 205;
                    break;
                }
                case 249: {
                    n2 = 146;
                    break;
                }
                case 250: {
                    n2 = 199;
                    break;
                }
                case 251: {
                    n2 = 84;
                    break;
                }
                case 252: {
                    n2 = 69;
                    break;
                }
                case 253: {
                    n2 = 218;
                    break;
                }
                case 254: {
                    n2 = 133;
                    break;
                }
                case 255: {
                    n2 = 72;
                }
            }
            int n3 = n2;
            int n4 = arg ^ xorKey;
            int n5 = (n4 & 0xFF) - n3;
            int n6 = n5 < 0 ? n5 + 256 : n5;
            int n7 = ((n4 & 0xFFFF) >>> 8) - n3;
            int n8 = n7 < 0 ? n7 + 256 : n7;
            int n9 = 0;
            while (n9 < charArray.length) {
                if (n9 % 2 == 0) {
                    int n10 = n9;
                    charArray[n10] = (char) (charArray[n10] ^ n6);
                    n6 = (n6 >>> 3 | n6 << 5) ^ charArray[n9];
                    n6 &= 255;
                } else {
                    int n11 = n9;
                    charArray[n11] = (char) (charArray[n11] ^ n8);
                    n8 = (n8 >>> 3 | n8 << 5) ^ charArray[n9];
                    n8 &= 255;
                }
                ++n9;
            }
            decryptedStrings[n] = new String(charArray).intern();
        }
        return decryptedStrings[n];
    }

    static {
        long l = 104454740904913L;

        String[] arrstring = new String[10];
        int index = 0;
        String string = "";
        int n = "".length();
        char c = '\u0016';
        int pos = -1;
        int key = 49;
        boolean last = false;
        // every chunk after the first is preceded by a character holding its length
        while (true) {
            pos++;
            char[] arrc = string.substring(pos, pos + c).toCharArray();
            int n3 = 0;
            do {
                int mask;
                switch (n3 % 7) {
                    case 0: {
                        mask = 21;
                        break;
                    }
                    case 1: {
                        mask = 77;
                        break;
                    }
                    case 2: {
                        mask = 100;
                        break;
                    }
                    case 3: {
                        mask = 10;
                        break;
                    }
                    case 4: {
                        mask = 2;
                        break;
                    }
                    case 5: {
                        mask = 50;
                        break;
                    }
                    default: {
                        mask = 91;
                        break;
                    }
                }
                arrc[n3] = (char) (arrc[n3] ^ (key ^ mask));
                n3++;
            } while (n3 < arrc.length);
            arrstring[index++] = new String(arrc).intern();
            if ((pos += c) < n) {
                c = string.charAt(pos);
                continue;
            }
            if (last) {
                break;
            }
            string = "";
            n = "".length();
            c = '\u0007';
            pos = -1;
            key = 58;
            last = true;
        }
        encryptedStrings = arrstring;
        decryptedStrings = new String[10];
        propertyCache = new ConcurrentHashMap<>();
        handleCache = new ConcurrentHashMap<>();
        HashSet set = new HashSet<>(Arrays.asList(new String[]{decryptString(-1136245830 + -(char) -27820, 1136245830 + (char) -23958, (int) l), decryptString(-1136245830 + -(char) -27821, -1136245830 + -(char) -20767, (int) l), decryptString(-1136245830 + -(char) -27818, -1136245830 + -(char) -20035, (int) l), decryptString(-1136245830 + -(char) -27819, 1136245830 + (char) -24851, (int) l), decryptString(-1136245830 + -(char) -27824, -1136245830 - 30077, (int) l), decryptString(-1136245830 + -(char) -27825, 1136245830 + (char) -19987, (int) l)}));
        try {
            ReflectionHelper.resolveField(582742592937676767L, l).set(null, set);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
}
