package app.wrap

/** Хранит функцию без аргументов. */
class FunctionHolder(val function: () -> Any?)
