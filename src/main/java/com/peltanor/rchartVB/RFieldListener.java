package com.peltanor.rchartVB;

/**
 * Notified when the value of a field changes, so the application
 * can react to the new value.
 */
public interface RFieldListener {
    /**
     * This method will be invoked whenever a change in a RField happened.
     *
     * @param   _obj the field that changed
     * @param   _name the name of the field
     */
    public void RFieldChanged(Object _obj, String _name);
}
