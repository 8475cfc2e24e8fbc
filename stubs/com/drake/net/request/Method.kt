// Working replacement for com.drake.net's request Method.
package com.drake.net.request

enum class Method { GET, POST }
