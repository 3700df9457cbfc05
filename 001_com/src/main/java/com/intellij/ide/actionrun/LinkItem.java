package com.intellij.ide.actionrun;

public interface LinkItem extends ParticipantItem {
}
