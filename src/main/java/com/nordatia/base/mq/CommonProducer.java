/*
 * Empty Spring service bean with no fields or methods.
 */
package com.nordatia.base.mq;

import org.springframework.stereotype.Service;

@Service
public class CommonProducer {
}
