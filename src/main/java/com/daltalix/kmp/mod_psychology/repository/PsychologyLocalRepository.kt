/*
 * Declares an empty class with no fields, methods or state.
 */
package com.daltalix.kmp.mod_psychology.repository

class PsychologyLocalRepository
