package com.jetbrains.rd.platform.codeWithMe.lux.util

/** Sets the field [name] (declared by the class of [target] or one of its superclasses, private or not) of [target] to [value]. */
fun setField(target: Any?, name: String, value: Any?) {
  requireNotNull(target) { "no object to set $name on" }
  var type: Class<*>? = target.javaClass
  while (type != null) {
    val field = type.declaredFields.firstOrNull { it.name == name }
    if (field != null) {
      field.isAccessible = true
      field.set(target, value)
      return
    }
    type = type.superclass
  }
  throw NoSuchFieldException(name)
}
