// Stand-in for LRouter's annotation module (com.aleyn.annotation): marks a field that the
// generated *__LRouter$$Autowired injector fills from the screen's parameters.
package com.aleyn.annotation

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class Autowired(val name: String = "")
