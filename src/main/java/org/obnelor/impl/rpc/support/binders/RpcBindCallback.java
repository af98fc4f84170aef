package org.obnelor.impl.rpc.support.binders;

/**
 * What a binder does with each simple field, against the data stream T.
 */
public abstract class RpcBindCallback<T> {

    public abstract void simple(RpcBindArgs args, T dataStream);
}
