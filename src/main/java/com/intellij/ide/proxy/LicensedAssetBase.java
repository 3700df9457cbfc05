package com.intellij.ide.proxy;

import com.intellij.license.model.Abstract;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LicensedAssetBase extends Abstract {
    protected final String name;
    protected final String description;
    @NotNull
    private final EncodedAsset asset;
    @NotNull
    private final License license;

    // The key arrives split into three parts that together form one long value.
    public LicensedAssetBase(char keyHigh, @NotNull String name, String description, @NotNull EncodedAsset asset,
            @NotNull License license, char keyMid, int keyLow) {
        long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        this.asset = asset;
        this.license = license;
        this.name = name;
        this.description = description;
    }

    @NotNull
    public String getCode(long key) {
        try {
            long argKey = key ^ 0x36bc2677a32eL;
            try {
                Object[] args = ReflectionHelper.longArgs(argKey);
                Method method = ReflectionHelper.findMethod(-3951685327715206058L, key);
                Object target;
                try {
                    target = method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] noArgs = ReflectionHelper.emptyArgs();
                Method getter = ReflectionHelper.findMethod(-3880891765402533315L, key);
                String code;
                try {
                    code = (String) getter.invoke(target, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return code;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    public EncodedAsset getAsset(long key) {
        try {
            try {
                EncodedAsset value = (EncodedAsset) ReflectionHelper.findField(-4933121438632242476L, key)
                        .get(this);
                return value;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    protected License getLicense(long key) {
        try {
            try {
                License value = (License) ReflectionHelper.findField(8032015651871980555L, key).get(this);
                return value;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Nullable
    public String getDescription(char keyHigh, char keyMid, int keyLow) {
        try {
            return (String) ReflectionHelper.findField(4028436701033017070L,
                    (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    public String getName(char keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            try {
                String value = (String) ReflectionHelper.findField(6680690481126317809L, key).get(this);
                return value;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Date getTimestamp(long key) {
        return new Date();
    }

    public char getDefaultChar(long key) {
        return '\0';
    }

    public boolean isActive(long key) {
        try {
            long argKey = key ^ 0x162c54325094L;
            int mode = AccountFlags.getMode();
            try {
                Object[] args = ReflectionHelper.longArgs(argKey);
                Method method = ReflectionHelper.findMethod(-8181519513399496555L, key);
                char flag;
                try {
                    flag = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = mode;
                if (key >= 0L) {
                    if (expected == 0) {
                        return (flag & 1) != 0;
                    }
                    expected = 67;
                }
                flag = flag == expected ? '\u0001' : '\0';
                return (flag & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw passThrough(e);
                } catch (IllegalArgumentException e1) {
                    throw passThrough(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isEnabled(char keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long argKey = key ^ 0x75578902611aL;
            int mode = AccountFlags.getMode();
            try {
                Object[] args = ReflectionHelper.longArgs(argKey);
                Method method = ReflectionHelper.findMethod(-4613088847124414181L, key);
                char flag;
                try {
                    flag = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = mode;
                if (keyLow >= 0) {
                    if (expected == 0) {
                        return (flag & 1) != 0;
                    }
                    expected = 80;
                }
                flag = flag == expected ? '\u0001' : '\0';
                return (flag & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw passThrough(e);
                } catch (IllegalArgumentException e1) {
                    throw passThrough(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isHidden(long key) {
        try {
            long argKey = key ^ 0x5df9e389f36aL;
            int state = AccountFlags.getState();
            try {
                Object[] args = ReflectionHelper.longArgs(argKey);
                Method method = ReflectionHelper.findMethod(3281765733668672363L, key);
                char flag;
                try {
                    flag = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = state;
                if (key > 0L) {
                    if (expected != 0) {
                        return (flag & 1) != 0;
                    }
                    expected = 69;
                }
                flag = flag == expected ? '\u0001' : '\0';
                return (flag & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw passThrough(e);
                } catch (IllegalArgumentException e1) {
                    throw passThrough(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isReadOnly(char keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long argKey = key ^ 0x826c7c965c3L;
            int state = AccountFlags.getState();
            try {
                Object[] args = ReflectionHelper.longArgs(argKey);
                Method method = ReflectionHelper.findMethod(-4962270441161996862L, key);
                char flag;
                try {
                    flag = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = state;
                if (keyHigh >= '\0') {
                    if (expected != 0) {
                        return (flag & 1) != 0;
                    }
                    expected = 79;
                }
                flag = flag == expected ? '\u0001' : '\0';
                return (flag & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw passThrough(e);
                } catch (IllegalArgumentException e1) {
                    throw passThrough(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isLocked(char keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long argKey = key ^ 0x1bc49e0b227bL;
            int state = AccountFlags.getState();
            try {
                Object[] args = ReflectionHelper.longArgs(argKey);
                Method method = ReflectionHelper.findMethod(-244765919503711622L, key);
                char flag;
                try {
                    flag = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = state;
                if (keyHigh >= '\0') {
                    if (expected != 0) {
                        return (flag & 1) != 0;
                    }
                    expected = 76;
                }
                flag = flag == expected ? '\u0001' : '\0';
                return (flag & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw passThrough(e);
                } catch (IllegalArgumentException e1) {
                    throw passThrough(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isExpired(long key) {
        try {
            long argKey = key ^ 0x412c52a00539L;
            int state = AccountFlags.getState();
            try {
                Object[] args = ReflectionHelper.longArgs(argKey);
                Method method = ReflectionHelper.findMethod(-2605279222830783176L, key);
                char flag;
                try {
                    flag = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = state;
                if (key >= 0L) {
                    if (expected != 0) {
                        return (flag & 1) != 0;
                    }
                    expected = 70;
                }
                flag = flag == expected ? '\u0001' : '\0';
                return (flag & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw passThrough(e);
                } catch (IllegalArgumentException e1) {
                    throw passThrough(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public char getFallbackChar(long key) {
        return '\0';
    }

    public boolean isPremium(long key) {
        try {
            long argKey = key ^ 0x7d188f0d1253L;
            int mode = AccountFlags.getMode();
            try {
                Object[] args = ReflectionHelper.longArgs(argKey);
                Method method = ReflectionHelper.findMethod(5805725346581933723L, key);
                char flag;
                try {
                    flag = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = mode;
                if (key > 0L) {
                    if (expected == 0) {
                        return (flag & 1) != 0;
                    }
                    expected = 65;
                }
                flag = flag == expected ? '\u0001' : '\0';
                return (flag & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw passThrough(e);
                } catch (IllegalArgumentException e1) {
                    throw passThrough(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public boolean isTrial(long key) {
        try {
            long argKey = key ^ 0x4e4606593fd2L;
            int state = AccountFlags.getState();
            try {
                Object[] args = ReflectionHelper.longArgs(argKey);
                Method method = ReflectionHelper.findMethod(9012590365792486170L, key);
                char flag;
                try {
                    flag = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = state;
                if (key >= 0L) {
                    if (expected != 0) {
                        return (flag & 1) != 0;
                    }
                    expected = 68;
                }
                flag = flag == expected ? '\u0001' : '\0';
                return (flag & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw passThrough(e);
                } catch (IllegalArgumentException e1) {
                    throw passThrough(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public boolean isOffline(long key) {
        try {
            long argKey = key ^ 0x26e2b9d1f2a8L;
            int mode = AccountFlags.getMode();
            try {
                Object[] args = ReflectionHelper.longArgs(argKey);
                Method method = ReflectionHelper.findMethod(-5734965190372127136L, key);
                char flag;
                try {
                    flag = (Character) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int expected = mode;
                if (key >= 0L) {
                    if (expected == 0) {
                        return (flag & 1) != 0;
                    }
                    expected = 83;
                }
                flag = flag == expected ? '\u0001' : '\0';
                return (flag & 1) != 0;
            } catch (IllegalArgumentException e) {
                try {
                    throw passThrough(e);
                } catch (IllegalArgumentException e1) {
                    throw passThrough(e1);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final String getSuffix(long key) {
        return "";
    }

    private static IllegalArgumentException passThrough(IllegalArgumentException e) {
        return e;
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
