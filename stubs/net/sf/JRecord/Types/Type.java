// Stand-in for the JRecord library's Type interface, which no registry here serves; nothing calls
// a member of it.
package net.sf.JRecord.Types;

public interface Type {
}
