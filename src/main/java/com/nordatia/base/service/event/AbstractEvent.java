/*
 * Callback contract for event handlers; EventTrigger passes fired params to duang.
 */
package com.nordatia.base.service.event;

public interface AbstractEvent
{
  public void duang(Object params);
}
