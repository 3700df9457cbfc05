// Stand-in for the host platform: the client property that marks a notification's balloon.
package com.intellij.notification.impl;

import com.intellij.openapi.util.Key;

public final class NotificationsManagerImpl {
  public static final Key<Boolean> NOTIFICATION_BALLOON_FLAG = Key.create("NotificationsManagerImpl.notificationBalloon");

  private NotificationsManagerImpl() {}
}
