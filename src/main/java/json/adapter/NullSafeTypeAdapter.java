package json.adapter;

/**
 * Wraps a delegate so that JSON null reads as Java null and Java null writes as JSON null, on both
 * the value and nullable paths. Only non-null values reach the delegate.
 */
final class NullSafeTypeAdapter extends ReadWriteTypeAdapter {
  private final ReadWriteTypeAdapter delegate;

  public NullSafeTypeAdapter(ReadWriteTypeAdapter delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object readValue(t1.i requestInfo) {
    if (requestInfo.j() == t1.l_2.VALUE_NULL) {
      /*move to the next token*/ requestInfo.s();
      return null;
    }
    return delegate.readValue(requestInfo);
  }

  @Override
  public void writeValue(Object obj, t1.e_2 jsonGenerator) {
    if (obj == null) {
      /*write json null*/ jsonGenerator.r();
    } else {
      delegate.writeValue(obj, jsonGenerator);
    }
  }

  @Override
  public Object readNullable(t1.i requestInfo) {
    if (requestInfo.j() == t1.l_2.VALUE_NULL) {
      /*move to the next token*/ requestInfo.s();
      return null;
    }
    return delegate.readNullable(requestInfo);
  }

  @Override
  public void writeNullable(Object obj, t1.e_2 jsonGenerator) {
    if (obj == null) {
      /*write json null*/ jsonGenerator.r();
    } else {
      delegate.writeNullable(obj, jsonGenerator);
    }
  }
}
