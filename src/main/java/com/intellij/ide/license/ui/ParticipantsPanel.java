package com.intellij.ide.license.ui;

import com.intellij.ide.actionrun.ContactEntry;
import com.intellij.ide.actionrun.CountedContact;
import com.intellij.ide.actionrun.FolderContact;
import com.intellij.ide.actionrun.InviteItem;
import com.intellij.ide.actionrun.LinkItem;
import com.intellij.ide.actionrun.LoadableItem;
import com.intellij.ide.actionrun.ParticipantItem;
import com.intellij.ide.actionrun.PlaceholderContact;
import com.intellij.ide.actionrun.SessionModel;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

class ParticipantsPanel extends BaseStep<SessionModel> {
  private static final String[] encodedStrings4;
  private static final String[] decodedCache;

  // Unpacks the encoded string table read by decodeString5.
  static {
    String[] decoded = new String[17];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u001f';
    int offset = -1;
    int seed = 66;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int round;
        switch (index % 7) {
          case 0:
            round = 40;
            break;
          case 1:
            round = 27;
            break;
          case 2:
            round = 78;
            break;
          case 3:
            round = 108;
            break;
          case 4:
            round = 115;
            break;
          case 5:
            round = 78;
            break;
          default:
            round = 105;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ round));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0006';
      offset = -1;
      seed = 108;
      lastBlock = true;
    }
    encodedStrings4 = decoded;
    decodedCache = new String[17];
  }

  ParticipantsPanel(@NotNull SessionModel stepModel, long key) {
    super((long) (key ^ 0x1c4ed5db7d2eL), checkModel(stepModel));
  }

  private static SessionModel checkModel(SessionModel stepModel) {
    if (stepModel == null) {
      reportError(0);
    }
    return stepModel;
  }

  @Override
  protected boolean isBannerVisible() {
    return true;
  }

  @Override
  @NotNull
  JPanel createContentPanel(long key) {
    try {
      long panelKey = key ^ 0x3b1e1cac873dL;
      long infoSeed = key ^ 0x2c2b712725edL;
      int infoHigh = (int) (infoSeed >>> 48);
      int infoMid = (int) (infoSeed << 16 >>> 48);
      int infoLow = (int) (infoSeed << 32 >>> 32);
      long listSeed = key ^ 0x22bcd7fad972L;
      int listHigh = (int) (listSeed >>> 48);
      int listMid = (int) (listSeed << 16 >>> 48);
      int listLow = (int) (listSeed << 32 >>> 32);
      Object[] panelArgs = ReflectionHelper.args(panelKey);
      Method createPanel = ReflectionHelper.method(4695174831188045891L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      Object[] infoArgs = ReflectionHelper.args((char) infoHigh, (char) infoMid, infoLow);
      Method createInfo = ReflectionHelper.method(4652117892105437560L, key);
      JComponent infoPanel;
      try {
        infoPanel = (JComponent) createInfo.invoke(this, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = ReflectionHelper.args((char) listHigh, (char) listMid, listLow);
      Method createList = ReflectionHelper.method(4652213631018632609L, key);
      JComponent listPanel;
      try {
        listPanel = (JComponent) createList.invoke(this, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      horizontalGroup.addGap(0, 0, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(infoPanel).addComponent(listPanel)).addGap(0, 0, Short.MAX_VALUE);
      verticalGroup.addGap(0, 0, Short.MAX_VALUE).addComponent(infoPanel).addGap(JBUI.scale(40)).addComponent(listPanel).addGap(JBUI.scale(14)).addGap(0, 0, Short.MAX_VALUE);
      if (key > 0L && panel == null) {
        Object[] errorArgs = ReflectionHelper.args(1);
        Method nullCheck = ReflectionHelper.method(4651221713538217379L, key);
        try {
          nullCheck.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  int getOrder(long key) {
    return 0;
  }

  @NotNull
  private JComponent createInfoPanel(char high, char mid, int low) {
    try {
      long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
      long panelKey = key ^ 0x17356d8ba2d0L;
      long listenSeed = key ^ 0x2ff141bbc763L;
      int listenHigh = (int) (listenSeed >>> 48);
      int listenMid = (int) (listenSeed << 16 >>> 48);
      int listenLow = (int) (listenSeed << 32 >>> 32);
      Object[] panelArgs = ReflectionHelper.args(panelKey);
      Method createPanel = ReflectionHelper.method(7261404078582158766L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SessionModel sessionModel = (SessionModel) ReflectionHelper.field(7263151808111774464L, key).get(this);
      Object[] listenArgs = ReflectionHelper.args((char) listenHigh,
          ReflectionHelper.field(7261255588067503132L, key).get(null), (char) listenMid,
          ReflectionHelper.field(7305507076069036800L, key).get(null),
          (Consumer<Pair>) pair -> {
            try {
              long lambdaKey = 108656032081654L;
              long textSeed = lambdaKey ^ 0x72940a6c0144L;
              int textHigh = (int) (textSeed >>> 48);
              int textMid = (int) (textSeed << 16 >>> 48);
              int textLow = (int) (textSeed << 32 >>> 32);
              long noteSeed = lambdaKey ^ 0x3c1038b484caL;
              int noteHigh = (int) (noteSeed >>> 48);
              int noteMid = (int) (noteSeed << 16 >>> 48);
              int noteLow = (int) (noteSeed << 32 >>> 32);
              panel.removeAll();
              int[] flags = StepFlags.current();
              GroupLayout layout = new GroupLayout(panel);
              panel.setLayout(layout);
              GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
              GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
              layout.setHorizontalGroup(horizontalGroup);
              layout.setVerticalGroup(verticalGroup);
              String loginName = (String) pair.first;
              ContactEntry contactEntry = (ContactEntry) pair.second;
              if (flags == null) {
                return;
              }
              if (loginName != null && contactEntry != null) {
                JLabel iconLabel = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(panel), 48));
                boolean isPlaceholderContact = contactEntry instanceof PlaceholderContact;
                String labelText;
                if (isPlaceholderContact) {
                  labelText = loginName;
                } else {
                  Object[] textArgs = ReflectionHelper.args(contactEntry, (char) textHigh, (char) textMid, textLow);
                  Method getLabelText = ReflectionHelper.method(-1888494193238888399L, lambdaKey);
                  try {
                    labelText = (String) getLabelText.invoke(null, textArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                JLabel nameLabel = new JLabel(labelText);
                JLabel noteLabel;
                if (isPlaceholderContact) {
                  Object[] noteArgs = ReflectionHelper.args((char) noteHigh,
                      decodeString5(-1949404110 - 18230, -1949404110 - 14451, (int) lambdaKey), (char) noteMid, noteLow,
                      new Object[0]);
                  Method formatNote = ReflectionHelper.method(-1760262890124634429L, lambdaKey);
                  String noteText;
                  try {
                    noteText = (String) formatNote.invoke(null, noteArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  noteLabel = new JLabel(noteText);
                } else {
                  noteLabel = null;
                }
                JBFont regular = JBFont.regular();
                float sizeOffset = isPlaceholderContact ? 17.0f : 11.0f;
                nameLabel.setFont(regular.biggerOn(sizeOffset).asBold());
                horizontalGroup.addComponent(iconLabel).addComponent(nameLabel);
                if (noteLabel != null) {
                  horizontalGroup.addComponent(noteLabel);
                }
                verticalGroup.addGap(JBUI.scale(8)).addComponent(iconLabel).addGap(JBUI.scale(14)).addComponent(nameLabel);
                if (noteLabel != null) {
                  verticalGroup.addGap(JBUI.scale(6)).addComponent(noteLabel);
                }
              }
              panel.revalidate();
              panel.repaint();
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, listenLow);
      Method listen = ReflectionHelper.method(7261294145009404949L, key);
      try {
        listen.invoke(sessionModel, listenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (mid >= '\0' && panel == null) {
        Object[] errorArgs = ReflectionHelper.args(2);
        Method nullCheck = ReflectionHelper.method(7305218657890619470L, key);
        try {
          nullCheck.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NlsSafe
  private static String getLabelText(ContactEntry contactEntry, char high, char mid, int low) {
    try {
      long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
      long formatSeed = key ^ 0x4e8432d8858eL;
      int formatHigh = (int) (formatSeed >>> 48);
      int formatMid = (int) (formatSeed << 16 >>> 48);
      int formatLow = (int) (formatSeed << 32 >>> 32);
      long countSeed = key ^ 0x7ddfac0604a3L;
      int countHigh = (int) (countSeed >>> 48);
      int countMid = (int) (countSeed << 16 >>> 48);
      int countLow = (int) (countSeed << 32 >>> 32);
      int[] flags = StepFlags.current();
      boolean matched = contactEntry instanceof FolderContact;
      if (flags != null) {
        if (matched) {
          Object[] formatArgs = ReflectionHelper.args((char) formatHigh,
              decodeString5(-2120057250 - 20642, -2120057250 - 21302, (int) key), (char) formatMid, formatLow,
              new Object[0]);
          Method format = ReflectionHelper.method(-1813199478908414073L, key);
          try {
            return (String) format.invoke(null, formatArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        matched = contactEntry instanceof CountedContact;
      }
      if (!matched) {
        return decodeString5(-2120057250 - 20640, -2120057250 - 11146, (int) key);
      }
      CountedContact countedContact = (CountedContact) contactEntry;
      String pattern = decodeString5(-2120057250 - 20641, -2120057250 - 16589, (int) key);
      Object[] patternArgs = new Object[1];
      Object[] countArgs = ReflectionHelper.args((char) countHigh, (char) countMid, countLow);
      Method getCount = ReflectionHelper.method(-1977489027872801060L, key);
      int count;
      try {
        count = (Integer) getCount.invoke(countedContact, countArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      patternArgs[0] = count;
      Object[] formatArgs = ReflectionHelper.args((char) formatHigh, pattern, (char) formatMid, formatLow, patternArgs);
      Method format = ReflectionHelper.method(-1813199478908414073L, key);
      try {
        return (String) format.invoke(null, formatArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JComponent createListPanel(char high, char mid, int low) {
    try {
      long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
      long panelKey = key ^ 0x19a2cb565e4fL;
      long listenSeed = key ^ 0xe839d0466b5L;
      int listenHigh = (int) (listenSeed >>> 48);
      int listenMid = (int) (listenSeed << 16 >>> 48);
      int listenLow = (int) (listenSeed << 32 >>> 32);
      Object[] panelArgs = ReflectionHelper.args(panelKey);
      Method createPanel = ReflectionHelper.method(-7468447992414230223L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SessionModel sessionModel = (SessionModel) ReflectionHelper.field(-7470090237547317345L, key).get(this);
      Object[] listenArgs = ReflectionHelper.args((char) listenHigh,
          ReflectionHelper.field(-7473192524741663179L, key).get(null), (char) listenMid,
          (Consumer<List>) participants -> {
            try {
              long lambdaKey = 26010807506332L;
              long buttonKey = lambdaKey ^ 0x33f4ced90c75L;
              long selectKey = lambdaKey ^ 0x346c40287998L;
              long focusKey = lambdaKey ^ 0x77148b7a257bL;
              long extraKey = lambdaKey ^ 0x1af5c5c1a1c3L;
              int[] flags = StepFlags.current();
              panel.removeAll();
              GroupLayout layout = new GroupLayout(panel);
              panel.setLayout(layout);
              GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
              GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
              layout.setHorizontalGroup(horizontalGroup);
              layout.setVerticalGroup(verticalGroup);
              List<JButton> buttonList = new ArrayList<>();
              if (flags == null) {
                return;
              }
              if (participants != null) {
                for (int index = 0; ; index++) {
                  Object[] sizeArgs = ReflectionHelper.noArgs();
                  Method size = ReflectionHelper.method(1709670040573486346L, lambdaKey);
                  int itemCount;
                  try {
                    itemCount = (Integer) size.invoke(participants, sizeArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (index >= itemCount) {
                    break;
                  }
                  Object[] getArgs = ReflectionHelper.args(index);
                  Method get = ReflectionHelper.method(1709588036151504748L, lambdaKey);
                  Object item;
                  try {
                    item = get.invoke(participants, getArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] buttonArgs = ReflectionHelper.args((ParticipantItem) item, buttonKey);
                  Method createButton = ReflectionHelper.method(1632523980660816548L, lambdaKey);
                  JButton button;
                  try {
                    button = (JButton) createButton.invoke(this, buttonArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (index == 0) {
                    Object[] selectArgs = ReflectionHelper.args(selectKey, button);
                    Method selectFirst = ReflectionHelper.method(1673886815429208863L, lambdaKey);
                    try {
                      selectFirst.invoke(this, selectArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] focusArgs = ReflectionHelper.args(focusKey, button);
                    Method focusFirst = ReflectionHelper.method(1685240681785318587L, lambdaKey);
                    try {
                      focusFirst.invoke(this, focusArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  Object[] addArgs = ReflectionHelper.args(button);
                  Method add = ReflectionHelper.method(1710619847571967376L, lambdaKey);
                  try {
                    add.invoke(buttonList, addArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  int buttonWidth = JBUI.scale(286);
                  int buttonHeight = JBUI.scale(46);
                  horizontalGroup.addComponent(button, -1, buttonWidth, buttonWidth);
                  verticalGroup.addComponent(button, -1, buttonHeight, buttonHeight);
                  Object[] currentSizeArgs = ReflectionHelper.noArgs();
                  Method currentSize = ReflectionHelper.method(1709670040573486346L, lambdaKey);
                  int currentCount;
                  try {
                    currentCount = (Integer) currentSize.invoke(participants, currentSizeArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (index < currentCount - 1) {
                    verticalGroup.addGap(JBUI.scale(6));
                  }
                }
                verticalGroup.addGap(JBUI.scale(24));
                Object[] extraArgs = ReflectionHelper.args(extraKey);
                Method createExtra = ReflectionHelper.method(1630334972532150897L, lambdaKey);
                JButton extraButton;
                try {
                  extraButton = (JButton) createExtra.invoke(null, extraArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                horizontalGroup.addComponent(extraButton);
                verticalGroup.addComponent(extraButton);
                verticalGroup.addGap(JBUI.scale(8));
              }
              Object[] toArrayArgs = ReflectionHelper.args(new JButton[0]);
              Method toArray = ReflectionHelper.method(1630376579398430261L, lambdaKey);
              Object buttons;
              try {
                buttons = toArray.invoke(buttonList, toArrayArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              layout.linkSize(0, (Component[]) buttons);
              panel.revalidate();
              panel.repaint();
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, listenLow);
      Method listen = ReflectionHelper.method(-7447398864448484376L, key);
      try {
        listen.invoke(sessionModel, listenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (high >= '\0' && panel == null) {
        Object[] errorArgs = ReflectionHelper.args(3);
        Method nullCheck = ReflectionHelper.method(-7350341620153340719L, key);
        try {
          nullCheck.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JButton createActionButton(@NotNull ParticipantItem participantItem, long key) {
    try {
      long textKey = key ^ 0x552e4da8af3cL;
      long inviteKey = key ^ 0x2c34b971e9fcL;
      long detailKey = key ^ 0x204b7e9255eaL;
      long loadSeed = key ^ 0x25a3e31f4da7L;
      int loadHigh = (int) (loadSeed >>> 48);
      int loadMid = (int) (loadSeed << 16 >>> 48);
      int loadLow = (int) (loadSeed << 32 >>> 32);
      long linkKey = key ^ 0x409730c45355L;
      int[] flags = StepFlags.current();
      if (flags != null && participantItem == null) {
        Object[] errorArgs = ReflectionHelper.args(4);
        Method nullCheck = ReflectionHelper.method(1933283063458246651L, key);
        try {
          nullCheck.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] textArgs = ReflectionHelper.args(textKey);
      Method getText = ReflectionHelper.method(1933346202394792281L, key);
      String buttonText;
      try {
        buttonText = (String) getText.invoke(participantItem, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean matched = participantItem instanceof InviteItem;
      if (key > 0L && flags != null) {
        if (matched) {
          InviteItem inviteItem = (InviteItem) participantItem;
          Object[] inviteArgs = ReflectionHelper.args(inviteKey, buttonText);
          Method createInvite = ReflectionHelper.method(1933202659804989823L, key);
          JButton inviteButton;
          try {
            inviteButton = (JButton) createInvite.invoke(this, inviteArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          inviteButton.addActionListener((ActionEvent event) -> {
            try {
              long actionKey = 108039707043464L;
              Object[] actionArgs = ReflectionHelper.args(actionKey ^ 0x3d0ff71f93b4L);
              Method action = ReflectionHelper.method(2717664311206464706L, actionKey);
              try {
                action.invoke(inviteItem, actionArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
          if (key > 0L && inviteButton == null) {
            Object[] errorArgs = ReflectionHelper.args(5);
            Method nullCheck = ReflectionHelper.method(1933283063458246651L, key);
            try {
              nullCheck.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return inviteButton;
        }
        matched = participantItem instanceof LoadableItem;
      }
      if (flags != null) {
        if (matched) {
          LoadableItem loadableItem = (LoadableItem) participantItem;
          Object[] detailArgs = ReflectionHelper.args(detailKey);
          Method getDetail = ReflectionHelper.method(1933397030350063582L, key);
          String detailText;
          try {
            detailText = (String) getDetail.invoke(loadableItem, detailArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          char loadHighChar = (char) loadHigh;
          char loadMidChar = (char) loadMid;
          Object[] prepareArgs = ReflectionHelper.args(loadableItem);
          Method prepare = ReflectionHelper.method(1975119163873330211L, key);
          try {
            prepare.invoke(null, prepareArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] loadArgs = ReflectionHelper.args(loadHighChar, loadMidChar, buttonText, detailText, loadLow,
              (Supplier<CompletionStage>) () -> loadableItem.load());
          Method createLoadable = ReflectionHelper.method(1934082372648697621L, key);
          JButton loadableButton;
          try {
            loadableButton = (JButton) createLoadable.invoke(this, loadArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (key >= 0L && loadableButton == null) {
            Object[] errorArgs = ReflectionHelper.args(6);
            Method nullCheck = ReflectionHelper.method(1933283063458246651L, key);
            try {
              nullCheck.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return loadableButton;
        }
        matched = participantItem instanceof LinkItem;
      }
      if (!matched) {
        String itemText = String.valueOf(participantItem);
        throw new IllegalArgumentException(decodeString5(769118760 + 444, -769118760 - -2483, (int) key) + itemText);
      }
      LinkItem linkItem = (LinkItem) participantItem;
      Object[] linkArgs = ReflectionHelper.args(linkKey, buttonText,
          ReflectionHelper.field(1977971108109270971L, key).get(this));
      Method createLink = ReflectionHelper.method(1966218382634825875L, key);
      JButton linkButton;
      try {
        linkButton = (JButton) createLink.invoke(null, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      linkButton.addActionListener((ActionEvent event) -> {
        try {
          long actionKey = 93381609557161L;
          Object[] actionArgs = ReflectionHelper.args(actionKey ^ 0x3441a3842120L);
          Method action = ReflectionHelper.method(-8100173517302023961L, actionKey);
          try {
            action.invoke(linkItem, actionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      if (key >= 0L && linkButton == null) {
        Object[] errorArgs = ReflectionHelper.args(7);
        Method nullCheck = ReflectionHelper.method(1933283063458246651L, key);
        try {
          nullCheck.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return linkButton;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds and throws the exception for a failed null check; the code selects the message parts.
  private static void reportError(int code) {
    long key = 73892084923383L;
    int[] flags = StepFlags.current();
    String message;
    switch (code) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
        message = decodeString5(-1467590790 - -(char) -25979, -1467590790 - -(char) -31087, (int) key);
        break;
      default:
        message = decodeString5(-1467590790 - -(char) -25982, -1467590790 - -30162, (int) key);
        break;
    }
    int argCount = code;
    if (flags != null) {
      switch (code) {
        case 1:
        case 2:
        case 3:
        case 5:
        case 6:
        case 7:
          argCount = 2;
          break;
        default:
          argCount = 3;
          break;
      }
    }
    Object[] objArr = new Object[argCount];
    if (flags != null) {
      switch (code) {
        case 1:
        case 2:
        case 3:
        case 5:
        case 6:
        case 7:
          objArr[0] = decodeString5(-1467590790 - -(char) -25993, 1467590790 - 28961, (int) key);
          break;
        case 4:
          objArr[0] = decodeString5(-1467590790 - -(char) -25994, -1467590790 - -23898, (int) key);
          break;
        default:
          objArr[0] = decodeString5(-1467590790 - -(char) -25980, -1467590790 - -16734, (int) key);
          break;
      }
    }
    // Without flags each case also falls through to the following assignments.
    switch (code) {
      default:
        objArr[1] = decodeString5(-1467590790 - -(char) -25991, -1467590790 - -29431, (int) key);
        if (flags != null) {
          break;
        }
      case 1:
        objArr[1] = decodeString5(-1467590790 - -(char) -25992, 1467590790 - (char) -32608, (int) key);
        if (flags != null) {
          break;
        }
      case 2:
        objArr[1] = decodeString5(-1467590790 - -(char) -25989, -1467590790 - -12557, (int) key);
        if (flags != null) {
          break;
        }
      case 3:
        objArr[1] = decodeString5(-1467590790 - -(char) -25990, 1467590790 - (char) -31959, (int) key);
        if (flags != null) {
          break;
        }
      case 5:
      case 6:
      case 7:
        objArr[1] = decodeString5(-1467590790 - -(char) -25987, -1467590790 - -31246, (int) key);
        break;
    }
    switch (code) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
        if (flags == null) {
          objArr[2] = decodeString5(-1467590790 - -(char) -26001, -1467590790 - -19959, (int) key);
        }
        break;
      case 4:
        objArr[2] = decodeString5(-1467590790 - -(char) -26001, -1467590790 - -19959, (int) key);
        break;
      default:
        objArr[2] = decodeString5(-1467590790 - -(char) -25988, 1467590790 - (char) -31436, (int) key);
        if (flags == null) {
          objArr[2] = decodeString5(-1467590790 - -(char) -26001, -1467590790 - -19959, (int) key);
        }
        break;
    }
    String format = String.format(message, objArr);
    RuntimeException error;
    switch (code) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
        error = new IllegalStateException(format);
        break;
      default:
        error = new IllegalArgumentException(format);
        break;
    }
    throw error;
  }

  // Decodes one entry of the string table and caches it.
  private static String decodeString5(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffffca0e) & 0xffff;
    if (decodedCache[slot] == null) {
      char[] chars = encodedStrings4[slot].toCharArray();
      int shift;
      switch (chars[0] & 255) {
        case 0:
          shift = 217;
          break;
        case 1:
          shift = 233;
          break;
        case 2:
          shift = 166;
          break;
        case 3:
          shift = 171;
          break;
        case 4:
          shift = 225;
          break;
        case 5:
          shift = 51;
          break;
        case 6:
          shift = 27;
          break;
        case 7:
          shift = 221;
          break;
        case 8:
          shift = 198;
          break;
        case 9:
          shift = 40;
          break;
        case 10:
          shift = 140;
          break;
        case 11:
          shift = 39;
          break;
        case 12:
          shift = 113;
          break;
        case 13:
          shift = 193;
          break;
        case 14:
          shift = 180;
          break;
        case 15:
          shift = 132;
          break;
        case 16:
          shift = 114;
          break;
        case 17:
          shift = 54;
          break;
        case 18:
          shift = 17;
          break;
        case 19:
          shift = 158;
          break;
        case 20:
          shift = 177;
          break;
        case 21:
          shift = 50;
          break;
        case 22:
          shift = 61;
          break;
        case 23:
          shift = 150;
          break;
        case 24:
          shift = 141;
          break;
        case 25:
          shift = 182;
          break;
        case 26:
          shift = 127;
          break;
        case 27:
          shift = 62;
          break;
        case 28:
          shift = 220;
          break;
        case 29:
          shift = 159;
          break;
        case 30:
          shift = 22;
          break;
        case 31:
          shift = 211;
          break;
        case 32:
          shift = 90;
          break;
        case 33:
          shift = 83;
          break;
        case 34:
          shift = 77;
          break;
        case 35:
          shift = 29;
          break;
        case 36:
          shift = 163;
          break;
        case 37:
          shift = 20;
          break;
        case 38:
          shift = 102;
          break;
        case 39:
          shift = 168;
          break;
        case 40:
          shift = 147;
          break;
        case 41:
          shift = 118;
          break;
        case 42:
          shift = 109;
          break;
        case 43:
          shift = 117;
          break;
        case 44:
          shift = 244;
          break;
        case 45:
          shift = 18;
          break;
        case 46:
          shift = 222;
          break;
        case 47:
          shift = 123;
          break;
        case 48:
          shift = 59;
          break;
        case 49:
          shift = 11;
          break;
        case 50:
          shift = 55;
          break;
        case 51:
          shift = 206;
          break;
        case 52:
          shift = 219;
          break;
        case 53:
          shift = 236;
          break;
        case 54:
          shift = 255;
          break;
        case 55:
          shift = 232;
          break;
        case 56:
          shift = 103;
          break;
        case 57:
          shift = 134;
          break;
        case 58:
          shift = 218;
          break;
        case 59:
          shift = 188;
          break;
        case 60:
          shift = 152;
          break;
        case 61:
          shift = 48;
          break;
        case 62:
          shift = 143;
          break;
        case 63:
          shift = 86;
          break;
        case 64:
          shift = 37;
          break;
        case 65:
          shift = 223;
          break;
        case 66:
          shift = 186;
          break;
        case 67:
          shift = 24;
          break;
        case 68:
          shift = 96;
          break;
        case 69:
          shift = 99;
          break;
        case 70:
          shift = 248;
          break;
        case 71:
          shift = 125;
          break;
        case 72:
          shift = 205;
          break;
        case 73:
          shift = 115;
          break;
        case 74:
          shift = 137;
          break;
        case 75:
          shift = 9;
          break;
        case 76:
          shift = 10;
          break;
        case 77:
          shift = 107;
          break;
        case 78:
          shift = 89;
          break;
        case 79:
          shift = 249;
          break;
        case 80:
          shift = 173;
          break;
        case 81:
          shift = 80;
          break;
        case 82:
          shift = 81;
          break;
        case 83:
          shift = 202;
          break;
        case 84:
          shift = 58;
          break;
        case 85:
          shift = 196;
          break;
        case 86:
          shift = 23;
          break;
        case 87:
          shift = 237;
          break;
        case 88:
          shift = 122;
          break;
        case 89:
          shift = 234;
          break;
        case 90:
          shift = 197;
          break;
        case 91:
          shift = 214;
          break;
        case 92:
          shift = 44;
          break;
        case 93:
          shift = 209;
          break;
        case 94:
          shift = 139;
          break;
        case 95:
          shift = 119;
          break;
        case 96:
          shift = 68;
          break;
        case 97:
          shift = 131;
          break;
        case 98:
          shift = 79;
          break;
        case 99:
          shift = 35;
          break;
        case 100:
          shift = 142;
          break;
        case 101:
          shift = 21;
          break;
        case 102:
          shift = 95;
          break;
        case 103:
          shift = 108;
          break;
        case 104:
          shift = 201;
          break;
        case 105:
          shift = 179;
          break;
        case 106:
          shift = 45;
          break;
        case 107:
          shift = 156;
          break;
        case 108:
          shift = 100;
          break;
        case 109:
          shift = 28;
          break;
        case 110:
          shift = 240;
          break;
        case 111:
          shift = 5;
          break;
        case 112:
          shift = 254;
          break;
        case 113:
          shift = 110;
          break;
        case 114:
          shift = 3;
          break;
        case 115:
          shift = 146;
          break;
        case 116:
          shift = 151;
          break;
        case 117:
          shift = 56;
          break;
        case 118:
          shift = 130;
          break;
        case 119:
          shift = 252;
          break;
        case 120:
          shift = 164;
          break;
        case 121:
          shift = 121;
          break;
        case 122:
          shift = 200;
          break;
        case 123:
          shift = 235;
          break;
        case 124:
          shift = 33;
          break;
        case 125:
          shift = 154;
          break;
        case 126:
          shift = 176;
          break;
        case 127:
          shift = 69;
          break;
        case 128:
          shift = 226;
          break;
        case 129:
          shift = 231;
          break;
        case 130:
          shift = 251;
          break;
        case 131:
          shift = 8;
          break;
        case 132:
          shift = 16;
          break;
        case 133:
          shift = 175;
          break;
        case 134:
          shift = 136;
          break;
        case 135:
          shift = 227;
          break;
        case 136:
          shift = 153;
          break;
        case 137:
          shift = 78;
          break;
        case 138:
          shift = 120;
          break;
        case 139:
          shift = 91;
          break;
        case 140:
          shift = 85;
          break;
        case 141:
          shift = 124;
          break;
        case 142:
          shift = 126;
          break;
        case 143:
          shift = 73;
          break;
        case 144:
          shift = 74;
          break;
        case 145:
          shift = 72;
          break;
        case 146:
          shift = 157;
          break;
        case 147:
          shift = 71;
          break;
        case 148:
          shift = 160;
          break;
        case 149:
          shift = 187;
          break;
        case 150:
          shift = 43;
          break;
        case 151:
          shift = 94;
          break;
        case 152:
          shift = 82;
          break;
        case 153:
          shift = 155;
          break;
        case 154:
          shift = 111;
          break;
        case 155:
          shift = 76;
          break;
        case 156:
          shift = 170;
          break;
        case 157:
          shift = 87;
          break;
        case 158:
          shift = 133;
          break;
        case 159:
          shift = 49;
          break;
        case 160:
          shift = 112;
          break;
        case 161:
          shift = 215;
          break;
        case 162:
          shift = 26;
          break;
        case 163:
          shift = 229;
          break;
        case 164:
          shift = 30;
          break;
        case 165:
          shift = 129;
          break;
        case 166:
          shift = 230;
          break;
        case 167:
          shift = 88;
          break;
        case 168:
          shift = 228;
          break;
        case 169:
          shift = 32;
          break;
        case 170:
          shift = 148;
          break;
        case 171:
          shift = 161;
          break;
        case 172:
          shift = 42;
          break;
        case 173:
          shift = 31;
          break;
        case 174:
          shift = 128;
          break;
        case 175:
          shift = 213;
          break;
        case 176:
          shift = 212;
          break;
        case 177:
          shift = 145;
          break;
        case 178:
          shift = 238;
          break;
        case 179:
          shift = 19;
          break;
        case 180:
          shift = 25;
          break;
        case 181:
          shift = 46;
          break;
        case 182:
          shift = 169;
          break;
        case 183:
          shift = 57;
          break;
        case 184:
          shift = 247;
          break;
        case 185:
          shift = 97;
          break;
        case 186:
          shift = 105;
          break;
        case 187:
          shift = 92;
          break;
        case 188:
          shift = 13;
          break;
        case 189:
          shift = 34;
          break;
        case 190:
          shift = 12;
          break;
        case 191:
          shift = 239;
          break;
        case 192:
          shift = 7;
          break;
        case 193:
          shift = 138;
          break;
        case 194:
          shift = 4;
          break;
        case 195:
          shift = 84;
          break;
        case 196:
          shift = 135;
          break;
        case 197:
          shift = 2;
          break;
        case 198:
          shift = 216;
          break;
        case 199:
          shift = 53;
          break;
        case 200:
          shift = 245;
          break;
        case 201:
          shift = 224;
          break;
        case 202:
          shift = 41;
          break;
        case 203:
          shift = 93;
          break;
        case 204:
          shift = 104;
          break;
        case 205:
          shift = 192;
          break;
        case 206:
          shift = 185;
          break;
        case 207:
          shift = 195;
          break;
        case 208:
          shift = 98;
          break;
        case 209:
          shift = 190;
          break;
        case 210:
          shift = 167;
          break;
        case 211:
          shift = 65;
          break;
        case 212:
          shift = 64;
          break;
        case 213:
          shift = 52;
          break;
        case 214:
          shift = 246;
          break;
        case 215:
          shift = 203;
          break;
        case 216:
          shift = 67;
          break;
        case 217:
          shift = 191;
          break;
        case 218:
          shift = 199;
          break;
        case 219:
          shift = 242;
          break;
        case 220:
          shift = 174;
          break;
        case 221:
          shift = 183;
          break;
        case 222:
          shift = 149;
          break;
        case 223:
          shift = 210;
          break;
        case 224:
          shift = 241;
          break;
        case 225:
          shift = 70;
          break;
        case 226:
          shift = 0;
          break;
        case 227:
          shift = 75;
          break;
        case 228:
          shift = 189;
          break;
        case 229:
          shift = 165;
          break;
        case 230:
          shift = 1;
          break;
        case 231:
          shift = 14;
          break;
        case 232:
          shift = 207;
          break;
        case 233:
          shift = 15;
          break;
        case 234:
          shift = 253;
          break;
        case 235:
          shift = 116;
          break;
        case 236:
          shift = 63;
          break;
        case 237:
          shift = 36;
          break;
        case 238:
          shift = 38;
          break;
        case 239:
          shift = 194;
          break;
        case 240:
          shift = 162;
          break;
        case 241:
          shift = 243;
          break;
        case 242:
          shift = 204;
          break;
        case 243:
          shift = 144;
          break;
        case 244:
          shift = 172;
          break;
        case 245:
          shift = 6;
          break;
        case 246:
          shift = 101;
          break;
        case 247:
          shift = 208;
          break;
        case 248:
          shift = 181;
          break;
        case 249:
          shift = 106;
          break;
        case 250:
          shift = 178;
          break;
        case 251:
          shift = 60;
          break;
        case 252:
          shift = 250;
          break;
        case 253:
          shift = 66;
          break;
        case 254:
          shift = 47;
          break;
        default:
          shift = 184;
          break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 255) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 65535) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
        }
      }
      decodedCache[slot] = new String(chars).intern();
    }
    return decodedCache[slot];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
