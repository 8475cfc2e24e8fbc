/*
 * Pairs a FlowType with an optional payload, which defaults to null.
 */
package com.dorvetor.tybase.event

data class FlowBean(val event: FlowType, val data: Any?=null)
