package typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import types.Checks;
import types.TypeUtils;

public class TypeToken<T> {
  /** The raw (non-generic) type for this type. */
  final Class<? super T> rawType;

  /** The type. */
  final Type type;

  /** Cached hash code for the type. */
  final int hash;

  /**
   * Constructs a new type token of type T from the type argument of an anonymous subclass.
   * For example:
   *
   * <pre>{@code
   * TypeToken<List<String>> t = new TypeToken<List<String>>() {};
   * }</pre>
   */
  protected TypeToken() {
    // Reads the type argument from the generic superclass of the anonymous subclass, so the type
    // must be written concretely where `new TypeToken<...>() {}` appears.
    this.type = extractTypeArgument(getClass());
    this.rawType = (Class<? super T>) TypeUtils.rawTypeOf(type);
    this.hash = type.hashCode();
  }

  /** Unsafe. Constructs a type token from an arbitrary type. */
  TypeToken(Type type) {
    // Both constructors store a canonicalized type, so `equals` and the cached hash work on one
    // normalized form.
    this.type = TypeUtils.canonicalize(Checks.checkNotNull(type));
    this.rawType = (Class<? super T>) TypeUtils.rawTypeOf(this.type);
    this.hash = this.type.hashCode();
  }

  /**
   * Constructs a {@code TypeToken} for a given {@code Class}. Example usage:
   * <pre><code>
   *   TypeToken&lt;Integer&gt; token = TypeToken.of(Integer.class);
   * </code></pre>
   * @param klazz the class to represent in the type system
   */
  public static <T> TypeToken<T> of(Class<T> klazz) {
    return new TypeToken<>(klazz);
  }

  /**
   * Constructs a {@code TypeToken} corresponding to an arbitrary type.
   * @param type to represent in the type system
   */
  public static TypeToken<?> ofType(Type type) {
    return new TypeToken<>(type);
  }

  /**
   * Only the first actual type argument is used. A subclass of the raw `TypeToken` has a plain
   * `Class` superclass and is rejected.
   */
  static Type extractTypeArgument(Class<?> subclass) {
    Type superclass = subclass.getGenericSuperclass();

    if (superclass instanceof Class) {
      throw new RuntimeException("Missing type parameter.");
    }

    ParameterizedType parameterized = (ParameterizedType) superclass;
    return TypeUtils.canonicalize(parameterized.getActualTypeArguments()[0]);
  }

  /** Returns the raw (non-generic) type for this type. */
  public final Class<? super T> getRawType() {
    return rawType;
  }

  /** Gets underlying {@code Type} instance. */
  public final Type getType() {
    return type;
  }

  /**
   * Equality ignores the token's concrete class, so an anonymous-subclass token equals one built
   * by `of` for the same type.
   */
  @Override public final boolean equals(Object o) {
    return o instanceof TypeToken
        && TypeUtils.typesEqual(type, ((TypeToken<?>) o).type);
  }

  @Override public final int hashCode() {
    return this.hash;
  }

  @Override public final String toString() {
    return TypeUtils.typeToString(type);
  }
}
