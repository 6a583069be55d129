// Stand-in for the jsc wheel view's item type (package jsc.kit.wheel.base).
package jsc.kit.wheel.base;

/** An entry of a {@link WheelItemView}: the text it shows. */
public interface WheelItem {
    String getLabel();
}
