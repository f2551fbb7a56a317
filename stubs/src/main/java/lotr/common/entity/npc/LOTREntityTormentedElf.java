// Stand-in for the LOTR mod.
package lotr.common.entity.npc;

public class LOTREntityTormentedElf extends LOTREntityNPC {}
