// Working replacement for BRV's ItemHover: marks a model as a header that may pin while scrolled past.
package com.drake.brv.item

interface ItemHover {
    var itemHover: Boolean
}
