/*
 * Subtype of ParticipantItem with no members of its own, so implementers owe nothing extra.
 */
package com.intellij.ide.actionrun;

public interface InviteItem extends ParticipantItem {
}
