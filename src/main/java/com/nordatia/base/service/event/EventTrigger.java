/*
 * Dispatches an event by scanning Spring beans annotated with EventDispacher and calling duang on
 * each AbstractEvent whose annotation type equals the requested EventType.
 */
package com.nordatia.base.service.event;

import com.nordatia.base.annotation.event.EventDispacher;
import com.nordatia.base.utils.SpringUtil;

import java.util.Map;

public class EventTrigger
{
  public static void fire(Object params, EventType eventType)
  {
    Map<String, Object> events = SpringUtil.getBeansWithAnnotation(EventDispacher.class);
    for (String key : events.keySet()) {
      // Annotated beans that do not implement AbstractEvent are skipped without any error.
      if (events.get(key) instanceof AbstractEvent) {
        AbstractEvent event = (AbstractEvent)events.get(key);
        EventDispacher ed = event.getClass().getAnnotation(EventDispacher.class);
        if (ed.type().equals(eventType)) {
          event.duang(params);
        }
      }
    }
  }
}
