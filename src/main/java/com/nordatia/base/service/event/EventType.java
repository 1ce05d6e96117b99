/*
 * Event kinds compared with EventDispacher.type() when EventTrigger.fire chooses handlers.
 */
package com.nordatia.base.service.event;

public enum EventType
{
  CreateOrder,  PAYSUCCESS_TRADE_TYPE_SERVICE,  CancelOorder;
}
