package com.nordatia.base.service.event;

/**
 * Listener contract for EventTrigger; implementing beans also need an EventDispacher annotation.
 */
public abstract interface AbstractEvent
{
  public abstract void duang(Object paramObject);
}
