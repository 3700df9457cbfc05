package com.intellij.ide.license.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.dialog.HyperlinkLabel;
import com.intellij.ide.actionrun.PanelModel;
import com.intellij.ide.actionrun.SettingsItem;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and most calls are reached through the reflective dispatch in com.jetbrains.codeWithMe.model.a,
// keyed by the numeric ids below.
class CollapsiblePanel extends JBPanel<CollapsiblePanel> {
  final CodeWithMePanel owner;

  private final @NotNull AtomicBoolean expanded = new AtomicBoolean(false);
  private @Nullable JEditorPane detailPane;
  private @Nullable HyperlinkLabel arrowLink;

  CollapsiblePanel(@NotNull CodeWithMePanel owner, @NotNull PanelModel model, long key) {
    super(new GridBagLayout());
    long initKey = key ^ 0x72786c76f42cL;
    long listenerKey = key ^ 0x6a54beeeb4b4L;
    int listenerKeyHigh = (int) (listenerKey >>> 48);
    int listenerKeyMid = (int) (listenerKey << 16 >>> 48);
    int listenerKeyLow = (int) (listenerKey << 32 >>> 32);
    this.owner = owner;
    try {
      Object[] initArgs = com.jetbrains.codeWithMe.model.a.a(initKey, this);
      Method initMethod = com.jetbrains.codeWithMe.model.a.d(1661860525692541528L, key);
      try {
        initMethod.invoke(null, initArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      Object[] listenerArgs = com.jetbrains.codeWithMe.model.a.a((char) listenerKeyHigh,
          com.jetbrains.codeWithMe.model.a.c(1629213207483364320L, key).get(null), (char) listenerKeyMid,
          com.jetbrains.codeWithMe.model.a.c(1629409864895931983L, key).get(null),
          (Consumer<Pair>) pair -> refresh(model, pair), listenerKeyLow);
      Method listenerMethod = com.jetbrains.codeWithMe.model.a.d(1662401281831845826L, key);
      try {
        listenerMethod.invoke(model, listenerArgs);
        return;
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void refresh(PanelModel model, Pair pair) {
    try {
      long key = 20805897892891L;
      long populateKey = key ^ 0x67186ff80b43L;
      List items = (List) pair.first;
      Boolean advanced = (Boolean) pair.second;
      removeAll();
      Object[] args = com.jetbrains.codeWithMe.model.a.a(model, items, populateKey, Boolean.TRUE.equals(advanced));
      Method method = com.jetbrains.codeWithMe.model.a.d(3988212013121243143L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      ((CodeWithMePanel) com.jetbrains.codeWithMe.model.a.c(3988322475527608957L, key).get(this)).revalidate();
      ((CodeWithMePanel) com.jetbrains.codeWithMe.model.a.c(3988322475527608957L, key).get(this)).repaint();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void populate(@NotNull PanelModel model, List list, long key, boolean advancedSettingsAvailable) {
    try {
      long headerKey = key ^ 0x2e8a3a26c7b8L;
      long addKey = key ^ 0x1548b8540fbfL;
      long checkBoxKey = key ^ 0x16f666a8feaaL;
      long stateKey = key ^ 0x52ac3dc6a0c2L;
      long messageKey = key ^ 0x2b36635a5d64L;
      int messageKeyHigh = (int) (messageKey >>> 48);
      int messageKeyMid = (int) (messageKey << 16 >>> 48);
      int messageKeyLow = (int) (messageKey << 32 >>> 32);
      long paneKey = key ^ 0x2bc139ef92eaL;
      long linkKey = key ^ 0x77f9d9cacb45L;
      int[] flags = BasePanel.flags();

      GridBag gridBag = new GridBag().setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0)
          .setDefaultFill(GridBagConstraints.HORIZONTAL);
      IllegalArgumentException failure;
      IllegalArgumentException rethrown;
      body:
      {
        int flag;
        int[] flagsCopy;
        flagRead:
        {
          emptinessChecked:
          {
            headerDone:
            {
              IllegalArgumentException pending;
              try {
                flag = advancedSettingsAvailable ? 1 : 0;
                flagsCopy = flags;
                if (key <= 0L) {
                  break flagRead;
                }
                if (flagsCopy == null) {
                  break emptinessChecked;
                }
                if (flag == 0) {
                  break headerDone;
                }
              } catch (IllegalArgumentException ex) {
                try {
                  throw passThrough(ex);
                } catch (IllegalArgumentException nested) {
                  pending = nested;
                  throw passThrough(pending);
                }
              }
              try {
                Object ownerObject = com.jetbrains.codeWithMe.model.a.c(4330836876375068990L, key).get(this);
                Object[] headerArgs = com.jetbrains.codeWithMe.model.a.a(headerKey);
                Method headerMethod = com.jetbrains.codeWithMe.model.a.d(4330720657869264906L, key);
                JPanel header;
                try {
                  header = (JPanel) headerMethod.invoke(ownerObject, headerArgs);
                } catch (InvocationTargetException invocationError) {
                  throw invocationError.getTargetException();
                }
                add(header, gridBag.nextLine().insetBottom(20));
                break headerDone;
              } catch (IllegalArgumentException ex) {
                pending = ex;
              }
              throw passThrough(pending);
            }
            Object[] emptyArgs = com.jetbrains.codeWithMe.model.a.d();
            Method emptyMethod = com.jetbrains.codeWithMe.model.a.d(4523000278106873761L, key);
            try {
              flag = ((Boolean) emptyMethod.invoke(list, emptyArgs)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException invocationError) {
              throw invocationError.getTargetException();
            }
          }
          try {
            flagsCopy = flags;
          } catch (IllegalArgumentException ex) {
            failure = ex;
            break body;
          }
        }
        startIndexSet:
        {
          startIndexReset:
          {
            try {
              if (flagsCopy == null) {
                break startIndexSet;
              }
              if (flag == 0) {
                break startIndexReset;
              }
            } catch (IllegalArgumentException ex) {
              failure = ex;
              break body;
            }
            try {
              Object ownerObject = com.jetbrains.codeWithMe.model.a.c(4330836876375068990L, key).get(this);
              Object ownerSource = com.jetbrains.codeWithMe.model.a.c(4330836876375068990L, key).get(this);
              Object[] ownerArgs = com.jetbrains.codeWithMe.model.a.a(addKey,
                  com.jetbrains.codeWithMe.model.a.c(4330656908159693922L, key).get(ownerSource));
              Method ownerMethod = com.jetbrains.codeWithMe.model.a.d(4442606575977756287L, key);
              try {
                ownerMethod.invoke(ownerObject, ownerArgs);
                return;
              } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
              }
            } catch (IllegalArgumentException ex) {
              rethrown = ex;
              throw passThrough(rethrown);
            }
          }
          flag = 0;
        }
        int index = flag;
        while (true) {
          int current = index;
          Object[] sizeArgs = com.jetbrains.codeWithMe.model.a.d();
          Method sizeMethod = com.jetbrains.codeWithMe.model.a.d(4430862036002181070L, key);
          int size;
          try {
            size = (Integer) sizeMethod.invoke(list, sizeArgs);
          } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
          }
          Object element = null;
          int done;
          if (current < size) {
            Object[] getArgs = com.jetbrains.codeWithMe.model.a.a(index);
            Method getMethod = com.jetbrains.codeWithMe.model.a.d(4430925339987756456L, key);
            try {
              element = getMethod.invoke(list, getArgs);
            } catch (InvocationTargetException invocationError) {
              throw invocationError.getTargetException();
            }
            done = 0;
          } else {
            done = 1;
          }
          while (true) {
            Object text;
            textReady:
            {
              defaultText:
              {
                if (done == 0) {
                  SettingsItem item = (SettingsItem) element;
                  Object[] nameArgs = com.jetbrains.codeWithMe.model.a.d();
                  Method nameMethod = com.jetbrains.codeWithMe.model.a.d(4331022253169020354L, key);
                  Object name;
                  try {
                    name = nameMethod.invoke(item, nameArgs);
                  } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                  }
                  Object[] checkBoxArgs = com.jetbrains.codeWithMe.model.a.a(name, checkBoxKey);
                  Method checkBoxMethod = com.jetbrains.codeWithMe.model.a.d(4466912293856433140L, key);
                  JCheckBox created;
                  try {
                    created = (JCheckBox) checkBoxMethod.invoke(null, checkBoxArgs);
                  } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                  }
                  JCheckBox checkBox = created;
                  Object[] codeArgs = com.jetbrains.codeWithMe.model.a.d();
                  Method codeMethod = com.jetbrains.codeWithMe.model.a.d(4345018261607773820L, key);
                  Object code;
                  try {
                    code = codeMethod.invoke(item, codeArgs);
                  } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                  }
                  Object[] stateArgs = com.jetbrains.codeWithMe.model.a.a(code, stateKey);
                  Method stateMethod = com.jetbrains.codeWithMe.model.a.d(4330589909970866328L, key);
                  boolean selected;
                  try {
                    selected = (Boolean) stateMethod.invoke(model, stateArgs);
                  } catch (InvocationTargetException invocationError) {
                    throw invocationError.getTargetException();
                  }
                  checkBox.setSelected(selected);
                  checkBox.addActionListener(event -> onCheckBoxChanged(model, item, checkBox, event));
                  GridBag constraints = gridBag.nextLine();
                  int[] flagsAfter;
                  afterAdd:
                  {
                    advanced:
                    {
                      int position;
                      added:
                      {
                        IllegalArgumentException pending;
                        try {
                          text = flags;
                          if (key <= 0L) {
                            break textReady;
                          }
                          if (text == null) {
                            break defaultText;
                          }
                          position = index;
                          if (key <= 0L || flags == null) {
                            break added;
                          }
                        } catch (IllegalArgumentException ex) {
                          try {
                            throw passThrough(ex);
                          } catch (IllegalArgumentException nested) {
                            pending = nested;
                            throw passThrough(pending);
                          }
                        }
                        spaced:
                        {
                          try {
                            Object[] countArgs = com.jetbrains.codeWithMe.model.a.d();
                            Method countMethod = com.jetbrains.codeWithMe.model.a.d(4430862036002181070L, key);
                            int itemCount;
                            try {
                              itemCount = (Integer) countMethod.invoke(list, countArgs);
                            } catch (InvocationTargetException invocationError) {
                              throw invocationError.getTargetException();
                            }
                            // the last check box gets no bottom inset
                            if (position == itemCount - 1) {
                              break spaced;
                            }
                          } catch (IllegalArgumentException ex) {
                            pending = ex;
                            throw passThrough(pending);
                          }
                          constraints = constraints.insetBottom(4);
                        }
                        try {
                          add(checkBox, constraints);
                          flagsAfter = flags;
                          if (key >= 0L) {
                            if (flagsAfter != null) {
                              position = index;
                              break added;
                            }
                            break advanced;
                          }
                          break afterAdd;
                        } catch (IllegalArgumentException ex) {
                          throw passThrough(ex);
                        }
                      }
                      try {
                        if (position == 0) {
                          Object ownerObject = com.jetbrains.codeWithMe.model.a.c(4330836876375068990L, key)
                              .get(this);
                          Object[] ownerArgs = com.jetbrains.codeWithMe.model.a.a(addKey, checkBox);
                          Method ownerMethod = com.jetbrains.codeWithMe.model.a.d(4442606575977756287L, key);
                          try {
                            ownerMethod.invoke(ownerObject, ownerArgs);
                          } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                          }
                        }
                      } catch (IllegalArgumentException ex) {
                        throw passThrough(ex);
                      }
                      index++;
                    }
                    flagsAfter = flags;
                  }
                  if (flagsAfter == null) {
                    done = 1;
                    continue;
                  }
                  break;
                }
                element = this;
                if (key <= 0L) {
                  done = 0;
                  continue;
                }
                Object[] messageArgs = com.jetbrains.codeWithMe.model.a.a((char) messageKeyHigh,
                    decodeString(803196960 - (char) -31750, -803196960 - -31892, (int) key), (char) messageKeyMid,
                    messageKeyLow, new Object[0]);
                Method messageMethod = com.jetbrains.codeWithMe.model.a.d(4484561704084000621L, key);
                Object message;
                try {
                  message = messageMethod.invoke(null, messageArgs);
                } catch (InvocationTargetException invocationError) {
                  throw invocationError.getTargetException();
                }
                Object[] detailArgs = com.jetbrains.codeWithMe.model.a.a(paneKey, message, JBUI.Fonts.label());
                Method detailMethod = com.jetbrains.codeWithMe.model.a.d(4330498127949131416L, key);
                Object detail;
                try {
                  detail = detailMethod.invoke(null, detailArgs);
                } catch (InvocationTargetException invocationError) {
                  throw invocationError.getTargetException();
                }
                com.jetbrains.codeWithMe.model.a.c(4330925928260660979L, key).set(element, detail);
                ((JEditorPane) com.jetbrains.codeWithMe.model.a.c(4330925928260660979L, key).get(this))
                    .addHyperlinkListener(new BrowserHyperlinkListener());
                ((JEditorPane) com.jetbrains.codeWithMe.model.a.c(4330925928260660979L, key).get(this))
                    .setVisible(false);
                Object stateObject = com.jetbrains.codeWithMe.model.a.c(4331133906042518938L, key).get(this);
                Object[] resetArgs = com.jetbrains.codeWithMe.model.a.a(false);
                Method resetMethod = com.jetbrains.codeWithMe.model.a.d(4528961500423302769L, key);
                try {
                  resetMethod.invoke(stateObject, resetArgs);
                } catch (InvocationTargetException invocationError) {
                  throw invocationError.getTargetException();
                }
              }
              Object[] messageArgs = com.jetbrains.codeWithMe.model.a.a((char) messageKeyHigh,
                  decodeString(803196960 - (char) -31751, -803196960 - -27024, (int) key), (char) messageKeyMid,
                  messageKeyLow, new Object[0]);
              Method messageMethod = com.jetbrains.codeWithMe.model.a.d(4484561704084000621L, key);
              try {
                text = messageMethod.invoke(null, messageArgs);
              } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
              }
            }
            Object[] paneArgs = com.jetbrains.codeWithMe.model.a.a(paneKey, text, JBUI.Fonts.label());
            Method paneMethod = com.jetbrains.codeWithMe.model.a.d(4330498127949131416L, key);
            JEditorPane createdPane;
            try {
              createdPane = (JEditorPane) paneMethod.invoke(null, paneArgs);
            } catch (InvocationTargetException invocationError) {
              throw invocationError.getTargetException();
            }
            JEditorPane pane = createdPane;
            pane.addHyperlinkListener(new PanelHyperlinkListener(this));
            pane.setFont(JBUI.Fonts.smallFont());
            Object[] linkArgs = com.jetbrains.codeWithMe.model.a.a(null, linkKey, AllIcons.General.ArrowRight,
                (Runnable) this::toggle);
            Method linkMethod = com.jetbrains.codeWithMe.model.a.d(4330375475790489656L, key);
            Object link;
            try {
              link = linkMethod.invoke(null, linkArgs);
            } catch (InvocationTargetException invocationError) {
              throw invocationError.getTargetException();
            }
            com.jetbrains.codeWithMe.model.a.c(4331109446355429665L, key).set(this, link);
            Box box = JBBox.createHorizontalBox();
            box.add((HyperlinkLabel) com.jetbrains.codeWithMe.model.a.c(4331109446355429665L, key).get(this));
            box.add(pane);
            add(box, gridBag.nextLine().insetTop(15));
            add((JEditorPane) com.jetbrains.codeWithMe.model.a.c(4330925928260660979L, key).get(this),
                gridBag.nextLine().insetTop(10));
            return;
          }
        }
      }
      try {
        throw passThrough(failure);
      } catch (IllegalArgumentException ex) {
        rethrown = ex;
      }
      throw passThrough(rethrown);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void onCheckBoxChanged(PanelModel model, SettingsItem item, JCheckBox box, ActionEvent event) {
    try {
      long key = 33723851564200L;
      long changeKey = key ^ 0x263ca3bd1372L;
      int changeKeyHigh = (int) (changeKey >>> 48);
      int changeKeyMid = (int) (changeKey << 16 >>> 48);
      int changeKeyLow = (int) (changeKey << 32 >>> 32);
      Object[] codeArgs = com.jetbrains.codeWithMe.model.a.d();
      Method codeMethod = com.jetbrains.codeWithMe.model.a.d(7475113679266590092L, key);
      Object code;
      try {
        code = codeMethod.invoke(item, codeArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      Object[] changeArgs = com.jetbrains.codeWithMe.model.a.a(code, (char) changeKeyHigh, (char) changeKeyMid,
          box.isSelected(), changeKeyLow);
      Method changeMethod = com.jetbrains.codeWithMe.model.a.d(7488225435842102723L, key);
      try {
        changeMethod.invoke(model, changeArgs);
        return;
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void toggle() {
    try {
      long key = 100372799703109L;
      Object[] args = com.jetbrains.codeWithMe.model.a.a(key ^ 0x39d1f52e0a49L);
      Method method = com.jetbrains.codeWithMe.model.a.d(5404725419416082991L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void updateExpansion(long key) {
    try {
      int[] flags = BasePanel.flags();
      AtomicBoolean state;
      boolean value;
      try {
        state = (AtomicBoolean) com.jetbrains.codeWithMe.model.a.c(4706068350490575054L, key).get(this);
        Object stateObject = com.jetbrains.codeWithMe.model.a.c(4706068350490575054L, key).get(this);
        Object[] getArgs = com.jetbrains.codeWithMe.model.a.d();
        Method getMethod = com.jetbrains.codeWithMe.model.a.d(4860639342046323405L, key);
        try {
          value = (Boolean) getMethod.invoke(stateObject, getArgs);
        } catch (InvocationTargetException invocationError) {
          throw invocationError.getTargetException();
        }
        if (flags != null) {
          value = !value;
        }
      } catch (IllegalArgumentException ex) {
        throw passThrough(ex);
      }
      Object target;
      done:
      {
        IllegalArgumentException failure;
        IllegalArgumentException rethrown;
        failed:
        {
          IllegalArgumentException pending;
          failing:
          {
            int[] flagsCopy;
            paneChecked:
            {
              targetReset:
              {
                paneUpdated:
                {
                  IllegalArgumentException caught;
                  try {
                    Object[] setArgs = com.jetbrains.codeWithMe.model.a.a(value);
                    Method setMethod = com.jetbrains.codeWithMe.model.a.d(4867842614936064805L, key);
                    try {
                      setMethod.invoke(state, setArgs);
                    } catch (InvocationTargetException invocationError) {
                      throw invocationError.getTargetException();
                    }
                    target = this;
                    flagsCopy = flags;
                    if (key <= 0L) {
                      break paneChecked;
                    }
                    if (flagsCopy == null) {
                      break targetReset;
                    }
                    if ((JEditorPane) com.jetbrains.codeWithMe.model.a.c(4705871573773587367L, key)
                        .get(target) == null) {
                      break paneUpdated;
                    }
                  } catch (IllegalArgumentException ex) {
                    try {
                      throw passThrough(ex);
                    } catch (IllegalArgumentException nested) {
                      caught = nested;
                      throw passThrough(caught);
                    }
                  }
                  try {
                    JEditorPane pane = (JEditorPane) com.jetbrains.codeWithMe.model.a.c(4705871573773587367L, key)
                        .get(this);
                    Object visibleState = com.jetbrains.codeWithMe.model.a.c(4706068350490575054L, key).get(this);
                    Object[] visibleArgs = com.jetbrains.codeWithMe.model.a.d();
                    Method visibleMethod = com.jetbrains.codeWithMe.model.a.d(4860639342046323405L, key);
                    boolean visible;
                    try {
                      visible = (Boolean) visibleMethod.invoke(visibleState, visibleArgs);
                    } catch (InvocationTargetException invocationError) {
                      throw invocationError.getTargetException();
                    }
                    pane.setVisible(visible);
                    break paneUpdated;
                  } catch (IllegalArgumentException ex) {
                    caught = ex;
                  }
                  throw passThrough(caught);
                }
                target = this;
              }
              try {
                if (key <= 0L) {
                  break done;
                }
                flagsCopy = flags;
              } catch (IllegalArgumentException ex) {
                pending = ex;
                break failing;
              }
            }
            ownerRevalidated:
            {
              Object link;
              linkChecked:
              {
                iconUpdated:
                {
                  try {
                    if (flagsCopy == null) {
                      break ownerRevalidated;
                    }
                    link = (HyperlinkLabel) com.jetbrains.codeWithMe.model.a.c(4706022415933232245L, key).get(target);
                    if (key < 0L) {
                      break linkChecked;
                    }
                    if (link == null) {
                      break iconUpdated;
                    }
                  } catch (IllegalArgumentException ex) {
                    pending = ex;
                    break failing;
                  }
                  HyperlinkLabel arrow;
                  Icon icon;
                  iconChosen:
                  {
                    collapsed:
                    {
                      try {
                        try {
                          arrow = (HyperlinkLabel) com.jetbrains.codeWithMe.model.a.c(4706022415933232245L, key)
                              .get(this);
                          Object expandedState = com.jetbrains.codeWithMe.model.a.c(4706068350490575054L, key)
                              .get(this);
                          Object[] expandedArgs = com.jetbrains.codeWithMe.model.a.d();
                          Method expandedMethod = com.jetbrains.codeWithMe.model.a.d(4860639342046323405L, key);
                          boolean expandedNow;
                          try {
                            expandedNow = (Boolean) expandedMethod.invoke(expandedState, expandedArgs);
                          } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                          }
                          if (!expandedNow) {
                            break collapsed;
                          }
                        } catch (IllegalArgumentException ex) {
                          failure = ex;
                          break failed;
                        }
                        icon = AllIcons.General.ArrowDown;
                        break iconChosen;
                      } catch (IllegalArgumentException ex) {
                        rethrown = ex;
                        throw passThrough(rethrown);
                      }
                    }
                    icon = AllIcons.General.ArrowRight;
                  }
                  arrow.setIcon(icon);
                }
                link = com.jetbrains.codeWithMe.model.a.c(4705749639689464938L, key).get(this);
              }
              ((CodeWithMePanel) link).revalidate();
              target = this;
            }
            target = com.jetbrains.codeWithMe.model.a.c(4705749639689464938L, key).get(target);
            break done;
          }
          try {
            throw passThrough(pending);
          } catch (IllegalArgumentException ex) {
            failure = ex;
          }
        }
        try {
          throw passThrough(failure);
        } catch (IllegalArgumentException ex) {
          rethrown = ex;
        }
        throw passThrough(rethrown);
      }
      ((CodeWithMePanel) target).repaint();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T { throw (T) x; }
  private static IllegalArgumentException passThrough(IllegalArgumentException x) { return x; }

  private static String decodeString(int x, int y, int d) {
    int n = (x ^ d ^ 0x737e) & 0xffff;
    if (decodedStrings[n] == null) {
      char[] cs = encodedStrings[n].toCharArray();
      int base;
      switch (cs[0] & 0xff) {
        case 0: base = 86;  break;
        case 1: base = 82;  break;
        case 2: base = 147;  break;
        case 3: base = 62;  break;
        case 4: base = 254;  break;
        case 5: base = 97;  break;
        case 6: base = 118;  break;
        case 7: base = 237;  break;
        case 8: base = 116;  break;
        case 9: base = 186;  break;
        case 10: base = 71;  break;
        case 11: base = 73;  break;
        case 12: base = 151;  break;
        case 13: base = 220;  break;
        case 14: base = 10;  break;
        case 15: base = 68;  break;
        case 16: base = 79;  break;
        case 17: base = 14;  break;
        case 18: base = 119;  break;
        case 19: base = 184;  break;
        case 20: base = 31;  break;
        case 21: base = 165;  break;
        case 22: base = 245;  break;
        case 23: base = 227;  break;
        case 24: base = 34;  break;
        case 25: base = 243;  break;
        case 26: base = 251;  break;
        case 27: base = 228;  break;
        case 28: base = 99;  break;
        case 29: base = 210;  break;
        case 30: base = 180;  break;
        case 31: base = 89;  break;
        case 32: base = 36;  break;
        case 33: base = 218;  break;
        case 34: base = 80;  break;
        case 35: base = 226;  break;
        case 36: base = 35;  break;
        case 37: base = 167;  break;
        case 38: base = 45;  break;
        case 39: base = 207;  break;
        case 40: base = 100;  break;
        case 41: base = 33;  break;
        case 42: base = 105;  break;
        case 43: base = 169;  break;
        case 44: base = 70;  break;
        case 45: base = 21;  break;
        case 46: base = 240;  break;
        case 47: base = 222;  break;
        case 48: base = 7;  break;
        case 49: base = 84;  break;
        case 50: base = 238;  break;
        case 51: base = 197;  break;
        case 52: base = 0;  break;
        case 53: base = 129;  break;
        case 54: base = 156;  break;
        case 55: base = 69;  break;
        case 56: base = 15;  break;
        case 57: base = 174;  break;
        case 58: base = 49;  break;
        case 59: base = 48;  break;
        case 60: base = 198;  break;
        case 61: base = 214;  break;
        case 62: base = 61;  break;
        case 63: base = 120;  break;
        case 64: base = 127;  break;
        case 65: base = 157;  break;
        case 66: base = 182;  break;
        case 67: base = 28;  break;
        case 68: base = 175;  break;
        case 69: base = 2;  break;
        case 70: base = 138;  break;
        case 71: base = 239;  break;
        case 72: base = 126;  break;
        case 73: base = 194;  break;
        case 74: base = 225;  break;
        case 75: base = 133;  break;
        case 76: base = 63;  break;
        case 77: base = 246;  break;
        case 78: base = 134;  break;
        case 79: base = 27;  break;
        case 80: base = 149;  break;
        case 81: base = 132;  break;
        case 82: base = 24;  break;
        case 83: base = 161;  break;
        case 84: base = 81;  break;
        case 85: base = 170;  break;
        case 86: base = 52;  break;
        case 87: base = 189;  break;
        case 88: base = 216;  break;
        case 89: base = 224;  break;
        case 90: base = 188;  break;
        case 91: base = 46;  break;
        case 92: base = 166;  break;
        case 93: base = 58;  break;
        case 94: base = 32;  break;
        case 95: base = 143;  break;
        case 96: base = 57;  break;
        case 97: base = 196;  break;
        case 98: base = 74;  break;
        case 99: base = 144;  break;
        case 100: base = 206;  break;
        case 101: base = 252;  break;
        case 102: base = 205;  break;
        case 103: base = 108;  break;
        case 104: base = 231;  break;
        case 105: base = 110;  break;
        case 106: base = 90;  break;
        case 107: base = 150;  break;
        case 108: base = 241;  break;
        case 109: base = 234;  break;
        case 110: base = 168;  break;
        case 111: base = 176;  break;
        case 112: base = 121;  break;
        case 113: base = 125;  break;
        case 114: base = 103;  break;
        case 115: base = 213;  break;
        case 116: base = 232;  break;
        case 117: base = 140;  break;
        case 118: base = 109;  break;
        case 119: base = 55;  break;
        case 120: base = 158;  break;
        case 121: base = 75;  break;
        case 122: base = 142;  break;
        case 123: base = 29;  break;
        case 124: base = 65;  break;
        case 125: base = 215;  break;
        case 126: base = 5;  break;
        case 127: base = 98;  break;
        case 128: base = 42;  break;
        case 129: base = 60;  break;
        case 130: base = 51;  break;
        case 131: base = 124;  break;
        case 132: base = 250;  break;
        case 133: base = 153;  break;
        case 134: base = 1;  break;
        case 135: base = 230;  break;
        case 136: base = 248;  break;
        case 137: base = 40;  break;
        case 138: base = 179;  break;
        case 139: base = 152;  break;
        case 140: base = 192;  break;
        case 141: base = 85;  break;
        case 142: base = 94;  break;
        case 143: base = 96;  break;
        case 144: base = 148;  break;
        case 145: base = 25;  break;
        case 146: base = 221;  break;
        case 147: base = 4;  break;
        case 148: base = 181;  break;
        case 149: base = 106;  break;
        case 150: base = 11;  break;
        case 151: base = 13;  break;
        case 152: base = 233;  break;
        case 153: base = 107;  break;
        case 154: base = 76;  break;
        case 155: base = 212;  break;
        case 156: base = 101;  break;
        case 157: base = 66;  break;
        case 158: base = 95;  break;
        case 159: base = 137;  break;
        case 160: base = 9;  break;
        case 161: base = 77;  break;
        case 162: base = 38;  break;
        case 163: base = 173;  break;
        case 164: base = 92;  break;
        case 165: base = 26;  break;
        case 166: base = 203;  break;
        case 167: base = 102;  break;
        case 168: base = 112;  break;
        case 169: base = 236;  break;
        case 170: base = 8;  break;
        case 171: base = 242;  break;
        case 172: base = 18;  break;
        case 173: base = 187;  break;
        case 174: base = 217;  break;
        case 175: base = 159;  break;
        case 176: base = 255;  break;
        case 177: base = 17;  break;
        case 178: base = 135;  break;
        case 179: base = 22;  break;
        case 180: base = 253;  break;
        case 181: base = 162;  break;
        case 182: base = 114;  break;
        case 183: base = 122;  break;
        case 184: base = 191;  break;
        case 185: base = 208;  break;
        case 186: base = 64;  break;
        case 187: base = 177;  break;
        case 188: base = 117;  break;
        case 189: base = 141;  break;
        case 190: base = 178;  break;
        case 191: base = 183;  break;
        case 192: base = 83;  break;
        case 193: base = 37;  break;
        case 194: base = 19;  break;
        case 195: base = 201;  break;
        case 196: base = 211;  break;
        case 197: base = 131;  break;
        case 198: base = 128;  break;
        case 199: base = 111;  break;
        case 200: base = 54;  break;
        case 201: base = 171;  break;
        case 202: base = 39;  break;
        case 203: base = 163;  break;
        case 204: base = 172;  break;
        case 205: base = 249;  break;
        case 206: base = 30;  break;
        case 207: base = 23;  break;
        case 208: base = 190;  break;
        case 209: base = 193;  break;
        case 210: base = 219;  break;
        case 211: base = 6;  break;
        case 212: base = 20;  break;
        case 213: base = 47;  break;
        case 214: base = 12;  break;
        case 215: base = 59;  break;
        case 216: base = 199;  break;
        case 217: base = 235;  break;
        case 218: base = 53;  break;
        case 219: base = 202;  break;
        case 220: base = 164;  break;
        case 221: base = 136;  break;
        case 222: base = 123;  break;
        case 223: base = 195;  break;
        case 224: base = 91;  break;
        case 225: base = 16;  break;
        case 226: base = 223;  break;
        case 227: base = 41;  break;
        case 228: base = 115;  break;
        case 229: base = 67;  break;
        case 230: base = 247;  break;
        case 231: base = 154;  break;
        case 232: base = 139;  break;
        case 233: base = 185;  break;
        case 234: base = 88;  break;
        case 235: base = 160;  break;
        case 236: base = 104;  break;
        case 237: base = 155;  break;
        case 238: base = 244;  break;
        case 239: base = 130;  break;
        case 240: base = 43;  break;
        case 241: base = 72;  break;
        case 242: base = 146;  break;
        case 243: base = 44;  break;
        case 244: base = 209;  break;
        case 245: base = 78;  break;
        case 246: base = 113;  break;
        case 247: base = 50;  break;
        case 248: base = 200;  break;
        case 249: base = 56;  break;
        case 250: base = 3;  break;
        case 251: base = 145;  break;
        case 252: base = 204;  break;
        case 253: base = 87;  break;
        case 254: base = 229;  break;
        default: base = 93;  break;
      }
      int mixed = y ^ d;
      int evenKey = (mixed & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions use separate rolling keys fed by the decoded characters
      for (int i = 0; i < cs.length; i++) {
        char c = cs[i];
        if (i % 2 == 0) {
          cs[i] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cs[i]) & 0xff;
        } else {
          cs[i] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cs[i]) & 0xff;
        }
      }
      decodedStrings[n] = new String(cs).intern();
    }
    return decodedStrings[n];
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;
  static {
    String[] table = new String[7];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '=';
    int offset = -1;
    chunks:
    while (true) {
      int key = 54;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        // each character is masked with the stage key and a position-dependent byte
        do {
          int mask;
          switch (index % 7) {
            case 0: mask = 88;  break;
            case 1: mask = 118;  break;
            case 2: mask = 29;  break;
            case 3: mask = 65;  break;
            case 4: mask = 46;  break;
            case 5: mask = 24;  break;
            default: mask = 119;  break;
          }
          chars[index] = (char) (chars[index] ^ (key ^ mask));
          index++;
        } while (index < chars.length);
        String decoded = new String(chars).intern();
        switch (stage) {
          case 0:
            table[count++] = decoded;
            if ((offset += chunkLength) < dataLength) {
              chunkLength = data.charAt(offset);
              break;
            }
            encodedStrings = table;
            decodedStrings = new String[7];
            break chunks;
          default:
            table[count++] = decoded;
            if ((offset += chunkLength) < dataLength) {
              chunkLength = data.charAt(offset);
              continue chunks;
            }
            data = "";
            dataLength = ""
                .length();
            chunkLength = '\u0006';
            offset = -1;
            break;
        }
        key = 91;
        offset++;
        chunk = data.substring(offset, offset + chunkLength);
        stage = 0;
      }
    }
  }
}
